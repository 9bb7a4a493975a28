// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public class ControllerFactory {
    public final Object[] parts;

    public ControllerFactory(Object... parts) {
        this.parts = parts;
    }
}
