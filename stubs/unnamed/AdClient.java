// Stand-in for the Google Mobile Ads SDK client's flag store, used only by the ads roles of AppStateHolder and
// ConfigDispatcher. Every flag reads false, so no ad feature is switched on.
package unnamed;

public class AdClient {
    public static final AdClient INSTANCE = new AdClient();
    public static AdClient current = INSTANCE;
    public final Flags flags = new Flags();

    public static class Flags {
        public Object read(Object flag) {
            return Boolean.FALSE;
        }

        public Object get(Object flag) {
            return Boolean.FALSE;
        }
    }
}
