// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public class LinkedFactory {
    public final Object first, second;
    public final int kind;

    public LinkedFactory(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
