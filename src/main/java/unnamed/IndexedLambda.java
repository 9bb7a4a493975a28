/*
 * Loads every row of the drawing table into a list of Drawing objects when invoked with an open
 * SQLiteDatabase. invoke picks the sort order, steps the cursor through each row and builds one
 * Drawing per row with drawingFromCursor. The cursor is closed in a finally block, so it is closed
 * even when reading a row throws.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** The rows of the drawing table: kind 13 newest first (by id), kind 14 by title. */
public final class IndexedLambda implements Function1 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        ArrayList list = new ArrayList();
        // Only kind 13 gets id order; every other kind, not just 14, is sorted by title.
        Cursor cursor = db.rawQuery(kind == 13 ? "select * from drawing order by id DESC" : "select * from drawing order by title ASC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(drawingFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The drawing row the cursor is on. */
    public static Drawing drawingFromCursor(Cursor cursor) {
        Drawing drawing = new Drawing();
        // getColumnIndexOrThrow throws when a column is missing, so a table lacking any of these
        // eight columns fails the whole load instead of giving defaults.
        drawing.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        drawing.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        drawing.thumbName = cursor.getString(cursor.getColumnIndexOrThrow("thumb_name"));
        drawing.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        drawing.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
        drawing.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        drawing.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        drawing.unit = cursor.getInt(cursor.getColumnIndexOrThrow("unit"));
        return drawing;
    }
}
