// Stand-in for the renamed Room SQLite driver API (connection, statement, column lookup) that the Room
// query blocks of DbQuery use; it hands on to the framework android.database.sqlite classes.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.Locale;

public class pe2 implements AutoCloseable {
    public final SQLiteDatabase db;
    public final String sql;
    public final ArrayList<Object> args = new ArrayList<>();
    public Cursor cursor;

    public pe2(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /** Binds value to the 1-based placeholder index. */
    public void b(int index, long value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public boolean isQuery() {
        return sql.trim().toLowerCase(Locale.ROOT).startsWith("select");
    }

    public Cursor cursor() {
        if (cursor == null) {
            String[] bound = new String[args.size()];
            for (int i = 0; i < bound.length; i++) {
                Object arg = args.get(i);
                bound[i] = arg == null ? null : String.valueOf(arg);
            }
            cursor = db.rawQuery(sql, bound);
        }
        return cursor;
    }

    /** Steps to the next row; a statement that is not a query runs once and returns false. */
    public boolean B() {
        if (!isQuery()) {
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int i = 0; i < args.size(); i++) {
                    Object arg = args.get(i);
                    if (arg == null) {
                        statement.bindNull(i + 1);
                    } else {
                        statement.bindLong(i + 1, (Long) arg);
                    }
                }
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            return false;
        }
        return cursor().moveToNext();
    }

    public long getLong(int column) {
        return cursor().getLong(column);
    }

    public String u(int column) {
        return cursor().getString(column);
    }

    public boolean isNull(int column) {
        return cursor().isNull(column);
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
