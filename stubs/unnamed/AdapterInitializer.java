// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, BackgroundTask.
package unnamed;

public interface AdapterInitializer {
    AdapterInitializer.ContextRef contextRef = null;
    android.content.Context appContext = null;
    public static class ContextRef {
        public Object get() { return null; }
    }
    default void initialize(boolean a0, android.content.Context a1, InitListener a2) { }
}
