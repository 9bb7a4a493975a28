// Stand-in for a piece of protocol buffers (protobuf-lite) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class IntList {
    public static IntList EMPTY = new IntList();
    public int size;
    public IntList(int[] a0, int a1) {}
    public IntList() {}
    public void add(int a0) { }
    public Object get(int a0) { return null; }
}
