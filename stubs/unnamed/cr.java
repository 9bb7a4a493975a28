// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class cr {
    public int b;
    public Object e;
    public int d;
    public cr(byte a0) {}
    public cr() {}
    public void i(int a0, int a1) { }
    public int b(int a0, int a1) { return 0; }
}
