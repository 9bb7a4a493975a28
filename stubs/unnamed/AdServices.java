// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdServices {
    public static AdServices INSTANCE = new AdServices();
    public static AdServices instance = new AdServices();
    public static AdServices current = new AdServices();
    public Object backgroundRunner;
    public AdUtils utils;
    public AdServices.ThreadProvider threadProvider;
    public IntentLauncher intentLauncher;
    public DeviceUtils deviceUtils;
    public DeviceInfo deviceInfo;
    public static class ThreadProvider {
        public Object getLooper() { return null; }
    }
}
