// Stand-in for a piece of protocol buffers (protobuf-lite) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface CodecInput {
    default void setParameters(android.os.Bundle a0) { }
    default void queueInputBuffer(int a0, int a1, long a2, int a3) { }
    default void queueSecureInputBuffer(int a0, SampleInfo a1, long a2, int a3) { }
}
