// Stand-in for a piece of Kotlin coroutines / concurrency helpers of the libraries that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ValueCollector {
    public Object emit(Object a0, Continuation2 a1) { return null; }
}
