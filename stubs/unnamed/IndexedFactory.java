// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public class IndexedFactory {
    public final ComponentHandle handle;
    public final int kind;

    public IndexedFactory(ComponentHandle handle, int kind) {
        this.handle = handle;
        this.kind = kind;
    }
}
