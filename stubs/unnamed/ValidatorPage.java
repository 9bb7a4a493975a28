// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ValidatorPage {
    public ValidatorPage.Bridge bridge;
    public static class Bridge {
        public void send(java.util.HashMap a0) { }
    }
}
