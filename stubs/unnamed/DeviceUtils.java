// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AdServices, AppStateHolder.
package unnamed;

public class DeviceUtils {
    public static UtilityConfig config;
}
