// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, ObjectHolder.
package unnamed;

public class AdapterWrapper {
    public AdapterWrapper.Delegate delegate;
    public static class Delegate extends MediationAdapter {
        public void initialize(ObjectRefImpl a0) { }
    }
    public void setEnabled(boolean a0) { }
    public void initialize(ContextWrapper2 a0, InitListener a1, java.util.List a2) { }
}
