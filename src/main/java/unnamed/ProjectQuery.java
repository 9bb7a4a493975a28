/*
 * Runs one read of the project table when invoked with an open SQLiteDatabase. By kind it returns
 * one ProjectData, a list of them, or a FileEntry. Each branch closes its cursor in a finally
 * block, so the cursor is released both on return and when the empty-result IllegalStateException
 * is thrown.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A read of the project table, picked by kind: 6 the full row with the id key, 11 every full row,
 * 12 the list columns of the row inserted last.
 */
public final class ProjectQuery implements Function1 {
    public final int key;
    public final byte kind;

    /**
     * Sets key to 0, for the kinds that read no id.
     */
    public ProjectQuery(byte kind) {
        this(0, kind);
    }

    public ProjectQuery(int key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        // Any kind other than 6 and 11 falls to default, so it reads the latest row just as kind
        // 12 does.
        switch (kind) {
            case 6: {
                // The key is bound as a string argument rather than spliced into the SQL text.
                Cursor cursor = db.rawQuery("select * from project where id == ?", new String[]{String.valueOf(key)});
                try {
                    if (cursor.moveToFirst()) {
                        return ProjectData.fromCursor(cursor);
                    }
                    // A missing id throws rather than returning null; the caller must expect this
                    // exception.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL project.");
                } finally {
                    cursor.close();
                }
            }
            case 11: {
                Cursor cursor = db.rawQuery("select * from project", null);
                try {
                    ArrayList list = new ArrayList();
                    // moveToNext starts before the first row and visits each row once; an empty
                    // table gives an empty list.
                    while (cursor.moveToNext()) {
                        list.add(ProjectData.fromCursor(cursor));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // The highest id stands for the row inserted last, and only the list columns that
                // FileEntry.fromCursor reads are selected.
                Cursor cursor = db.rawQuery("select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path, ranking from project order by id DESC LIMIT 1", null);
                try {
                    if (cursor.moveToFirst()) {
                        return FileEntry.fromCursor(cursor);
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL project.");
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
