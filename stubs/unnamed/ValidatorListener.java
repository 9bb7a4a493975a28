// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public interface ValidatorListener {
    default void onValidatorLoaded(String a0, int a1, String a2, boolean a3) { }
}
