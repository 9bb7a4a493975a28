// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

public interface ValueSource {
    Object get();

    // The ads SDK role of AppStateHolder hands its value out under this name.
    default Object provide() {
        return get();
    }
}
