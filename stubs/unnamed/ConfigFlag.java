// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, FlagRegistry, RequestHandlerImpl.
package unnamed;

public class ConfigFlag {
    public static ConfigFlag ofBoolean(String a0, boolean a1) { return null; }
}
