// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SchemaRegistry {
    public Object s() { return null; }
    public boolean E() { return false; }
    public Object A() { return null; }
    public Object z() { return null; }
    public Object C() { return null; }
    public boolean H() { return false; }
    public Object v() { return null; }
    public iu2 D() { return null; }
    public rl t() { return null; }
    public Object B() { return null; }
    public Object y() { return null; }
    public tb r() { return null; }
    public static Object defaultInstance() { return null; }
}
