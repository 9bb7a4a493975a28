// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    public static Object forStore(Object store) {
        return store;
    }
}
