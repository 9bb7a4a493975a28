// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, GrpcCallProvider.
package unnamed;

public class AdConfig {
    public static AdConfig INSTANCE = new AdConfig();
    public static AdConfig.Instance instance;
    public static class Flags {
        public static boolean pendingUpdate;
        public static boolean pendingReload;
        public static FlagKey eagerServiceConnection;
        public static FlagKey deferredServiceConnection;
        public static FlagKey initBeforeLoad;
        public static FlagKey propagateRestriction;
        public static Object overrideFlag;
        public static Object listenerFlag;
        /**
         * The flag argument is ignored: read always gives false and get gives Boolean.FALSE, so
         * every flag looks switched off.
         */
        public boolean read(AdFlag a0) { return false; }
        public Object get(AdFlag a0) { return Boolean.FALSE; }
    }
    public static class Instance {
        public AdConfig.Instance.Flags flags;
        public static class Flags {
        }
    }
    public final AdConfig.Flags flags = new AdConfig.Flags();
}
