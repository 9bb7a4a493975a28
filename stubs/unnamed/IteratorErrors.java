// Stand-in for a piece of protocol buffers (protobuf-lite) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class IteratorErrors {
    public static Throwable unexpectedElement(java.util.Iterator a0) { return new Throwable(); }
    public static void validate(Object a0, Object a1, Object a2) { }
    public static void validateTimed(Object a0, Object a1, Object a2) { }
    public static RuntimeException firstError(java.util.Iterator a0) { return new RuntimeException(); }
}
