// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public class ComponentHandle {
    public final Object component;
    public final int index;

    public ComponentHandle(Object component, int index) {
        this.component = component;
        this.index = index;
    }
}
