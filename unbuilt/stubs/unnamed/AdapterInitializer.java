// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface AdapterInitializer {
    AdapterInitializer.ContextRef contextRef = null;
    android.content.Context appContext = null;
    public static class ContextRef {
        public Object get() { return null; }
    }
    default void initialize(boolean a0, android.content.Context a1, InitListener a2) { }
}
