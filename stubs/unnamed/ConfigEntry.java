// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of Configuration, ProtoConfigMessage.
package unnamed;

public class ConfigEntry extends AbstractSafeParcelable {
    public Object key;
    public static Object getDefaultInstance() { return null; }
}
