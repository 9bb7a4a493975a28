// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public class MergeFactory {
    public final Object[] parts;
    public final int kind;

    public MergeFactory(Object first, Object second, Object third, Object fourth, int kind) {
        this.parts = new Object[]{first, second, third, fourth};
        this.kind = kind;
    }
}
