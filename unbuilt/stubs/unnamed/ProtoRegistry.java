// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProtoRegistry {
    public static Object EMPTY;
    public static ProtoRegistry instance;
    public ProtoRegistry current;
    public Object parseKey(GrpcCallProvider a0) { return null; }
    public Object serializeKey(TaskSupport a0) { return null; }
    public Object get() { return null; }
}
