// Stand-in for a piece of protocol buffers (protobuf-lite) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProtoRegistry {
    public static Object EMPTY;
    public static ProtoRegistry instance = new ProtoRegistry();
    public ProtoRegistry current;
    public TaskSupport parseKey(GrpcCallProvider a0) throws java.security.GeneralSecurityException { return null; }
    public Object serializeKey(TaskSupport a0) { return null; }
    public Object get() { return null; }
}
