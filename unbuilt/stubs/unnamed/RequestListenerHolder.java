// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RequestListenerHolder {
    public void onTouch(Object a0, android.view.MotionEvent a1) { }
    public java.util.Map assetViews() { return null; }
    public void onClick(android.view.ViewGroup a0) { }
    public org.json.JSONObject signalsJson() { return null; }
    public org.json.JSONObject configJson() { return null; }
}
