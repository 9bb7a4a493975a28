package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Kind 0 runs the statement sql with the ids bound, in order, to its placeholders. */
public final class StringListLambda implements Function1 {
    public final int kind;
    public final String sql;
    public final List ids;

    public StringListLambda(int kind, String sql, List ids) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        Object[] args = ids.toArray();
        db.execSQL(sql, args);
        return kotlin.Unit.INSTANCE;
    }
}
