// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: SwitchingSupplier.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ListenerSets {
    public static java.util.Set singletonOf(SetListener a0, BackgroundRunner a1) { return null; }
}
