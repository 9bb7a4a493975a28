// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceOwner {
    public ServiceLogger logger;
    public ConditionalList conditionals;
    public static void checkInitialized(ServiceLogger a0) { }
    public static void checkReady(ConditionalList a0) { }
}
