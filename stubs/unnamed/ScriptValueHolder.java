// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ScriptValueHolder {
    public void onSuccess(TokenAccount a0) { }
    public void onFailure(com.google.android.gms.common.api.Status a0) { }
}
