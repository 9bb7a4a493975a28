// Stand-in for the renamed Room database and cursor API that the query blocks of QueryTask and
// FunctionDispatcher use; it hands on to the framework android.database classes.
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

public class Cursor2 extends CursorWrapper {
    public Cursor2(Cursor cursor) {
        super(cursor);
    }
}
