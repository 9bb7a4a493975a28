// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HkdfFunction {
    public String macAlgorithm;
    public HkdfFunction(int a0, String a1) {}
    public HkdfFunction() {}
    public Object extract(Object a0, Object a1) { return null; }
}
