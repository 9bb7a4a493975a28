// Stand-in for a library internal that only a library role of the merged AppUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class i91 {
    public static final i91 d = new i91(0);
    public int b;
    public boolean c;

    public i91(int capacity) {
        this.b = capacity;
    }

    public void g() { }
}
