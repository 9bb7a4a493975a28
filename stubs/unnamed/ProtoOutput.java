// Stand-in for a piece of protocol buffers (protobuf-lite) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProtoOutput {
    public Object writer;
    public void writeTag(int a0, int a1) { }
}
