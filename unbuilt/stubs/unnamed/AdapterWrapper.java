// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, ObjectHolder.
package unnamed;

public class AdapterWrapper {
    public AdapterWrapper.Delegate delegate;
    public static class Delegate {
        public void initialize(ObjectRefImpl a0) { }
    }
    public void setEnabled(boolean a0) { }
}
