/*
 * Sets the title of one project row when invoked with an open SQLiteDatabase, then returns Unit;
 * invoke never reads kind.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/** Changes a project row; kind 1 renames project id to name. */
public final class ProjectUpdateBlock implements Function1 {
    public final String name;
    public final int id;
    public final byte kind;

    public ProjectUpdateBlock(String name, int id, byte kind) {
        this.name = name;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        // The name and id are bound arguments, and an id that matches no row changes nothing
        // without raising an error.
        db.execSQL("UPDATE project SET title = ? WHERE id = ?", new Object[] { name, id });
        return kotlin.Unit.INSTANCE;
    }
}
