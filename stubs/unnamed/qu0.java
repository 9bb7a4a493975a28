// Stand-in for the renamed Room SQLite driver API (connection, statement, column lookup) that the Room
// query blocks of DbQuery use; it hands on to the framework android.database.sqlite classes.
package unnamed;

public final class qu0 {
    private qu0() {
    }

    /** Index of the named column of the statement's result, or -1 when there is none. */
    public static int h(pe2 statement, String name) {
        return statement.cursor().getColumnIndex(name);
    }
}
