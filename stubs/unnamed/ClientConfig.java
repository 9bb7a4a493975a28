// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ClientConfig {
    public static ClientConfig instance = new ClientConfig();
    public ClientConfig.ClientConfigFlags flags;
    public String identifier;
    public int version;
    public android.content.Context context;
    public static class ClientConfigFlags {
        public static boolean lockOnResume;
        public static boolean launchedExternal;
        public static boolean pendingUpdate;
        public static boolean pendingReload;
        public static FlagKey eagerServiceConnection;
        public static FlagKey deferredServiceConnection;
        public static FlagKey initBeforeLoad;
        public static FlagKey propagateRestriction;
        public static boolean ready;
        public static boolean pending;
        public static Object overrideFlag;
        public static Object listenerFlag;
        public static boolean resumeEnabled;
        public static boolean externalActivityLaunched;
        public Object read(Object a0) { return null; }
    }
}
