// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class DeviceIds {
    public static Object hashedId(android.content.Context a0) { return null; }
}
