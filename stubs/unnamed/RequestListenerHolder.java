// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RequestListenerHolder {
    public void onTouch(Object a0, android.view.MotionEvent a1) { }
    public java.util.Map assetViews() { return null; }
    public void onClick(android.view.ViewGroup a0) { }
    public org.json.JSONObject signalsJson() { return null; }
    public org.json.JSONObject configJson() { return null; }
}
