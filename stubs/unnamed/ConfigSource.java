// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, ConfigDispatcher, SwitchingSupplier.
package unnamed;

public interface ConfigSource {
    default AdConfig getConfig() { return null; }
}
