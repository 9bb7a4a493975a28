// Stand-in for a library internal that only a library role of the merged AppUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ms5 {
    public byte[] a;
    public int b;
    public void z(byte[] data, int limit) { }
    public void D(int position) { }
    public void E(int count) { }
    public int M() { return 0; }
    public long d() { return 0L; }
    public int B() { return 0; }
    public int b() { return 0; }
    public int I() { return 0; }
    public void F(byte[] buffer, int offset, int length) { }
}
