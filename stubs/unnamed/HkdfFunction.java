// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HkdfFunction {
    public String macAlgorithm;
    public HkdfFunction(int a0, String a1) {}
    public HkdfFunction() {}
    public Object extract(Object a0, Object a1) { return null; }
    public byte[] expand(int a0, Object a1, byte[] a2) { return null; }
}
