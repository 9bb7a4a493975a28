// Stand-in for a library internal that only a library role of the merged AppUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ms5 {
    public void D(int position) { }
    public int B() { return 0; }
    public int b() { return 0; }
    public int I() { return 0; }
    public void F(byte[] buffer, int offset, int length) { }
}
