// Stand-in for a library internal that only TaskFactory and f18 name; the plainest form that compiles.
package unnamed;

public class am6 extends z91 {
    public static am6 b;
}
