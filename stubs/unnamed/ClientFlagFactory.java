// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ClientFlagFactory {
    public static ClientFlagFactory.ClientFlagFactoryFactory FACTORY;
    public static class ClientFlagFactoryFactory {
        public static class BooleanFlagRef {
            public boolean get() { return false; }
        }
        public ClientFlagFactory.ClientFlagFactoryFactory.BooleanFlagRef booleanFlag(int a0, String a1, boolean a2) { return null; }
    }
}
