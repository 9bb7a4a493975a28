// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

public class DatabaseDriver {
    public Object open(String fileName) {
        return null;
    }
}
