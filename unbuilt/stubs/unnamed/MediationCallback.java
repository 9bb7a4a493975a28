// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MediationCallback {
    public void onFailureInfo(Object a0) { }
    public void onFailure(int a0, String a1) { }
    public void onFailureCode(int a0) { }
}
