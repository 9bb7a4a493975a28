// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StatusCallback {
    public void onFailure(com.google.android.gms.common.api.Status a0) { }
    public void onSuccess() { }
}
