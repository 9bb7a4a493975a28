// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

/** A provider that asks its source once and then keeps the value. */
public class ProviderSource implements ValueSource {
    public final Object source;
    private Object value;
    private boolean done;

    public ProviderSource(Object source) {
        this.source = source;
    }

    public static ProviderSource cached(Object source) {
        return source instanceof ProviderSource ? (ProviderSource) source : new ProviderSource(source);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source instanceof ValueSource ? ((ValueSource) source).get() : source instanceof Supplier ? ((Supplier) source).create() : null;
            done = true;
        }
        return value;
    }
}
