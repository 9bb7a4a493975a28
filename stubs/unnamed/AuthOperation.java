// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class AuthOperation {
    public int responseType;
    public boolean resultSet;
    public AuthOperation.StatusHook statusHook;
    public Object secondFactorData;
    public Object token;
    public Object credential;
    public Object accountDetails;
    public Object statusInfo;
    public static class StatusHook {
        public void onStatus(com.google.android.gms.common.api.Status a0) { }
    }
    public void setFailure(Object a0) { }
    public void deliverSuccess() { }
}
