// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

/** A provider of one fixed value. */
public class ContextSource implements ValueSource, InstanceSource {
    public final Object value;

    public ContextSource(Object value) {
        this.value = value;
    }

    public static ContextSource of(Object value) {
        return new ContextSource(value);
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object provide() {
        return value;
    }
}
