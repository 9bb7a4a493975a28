/*
 * Inserts one project row when invoked with an open SQLiteDatabase: the column values come from
 * data.toValues(), and the new row id is returned as an Integer; invoke never reads kind.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/** Writes a project row: kind 0 inserts data as a new row. */
public final class ProjectInsertCall implements Function1 {
    public final ProjectDao dao;
    public final ProjectData data;
    public final byte kind;

    public ProjectInsertCall(ProjectDao dao, ProjectData data, byte kind) {
        this.dao = dao;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        // insertOrThrow throws on failure instead of returning -1.
        long id = db.insertOrThrow("project", null, data.toValues());
        // The long row id is narrowed to int and boxed as the Function1 result.
        return (int) id;
    }
}
