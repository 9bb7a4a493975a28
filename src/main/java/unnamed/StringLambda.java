/*
 * Runs one title search on the given SQLiteDatabase and returns an ArrayList of row objects; the
 * kind picks the table and the row converter.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A search by title with a LIKE pattern, bound as a parameter: kind 0 the drawings, newest first;
 * kind 3 the projects and folders, folders first, then newest first.
 */
public final class StringLambda implements Function1 {
    public final int kind;
    public final String pattern;

    public StringLambda(int kind, String pattern) {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        ArrayList list = new ArrayList();
        if (kind == 0) {
            // The pattern fills the single ? placeholder, so any % or _ wildcards must already be
            // in it because none are added here.
            Cursor cursor = db.rawQuery("select * from drawing where title like ? order by id DESC", new String[]{pattern});
            try {
                while (cursor.moveToNext()) {
                    list.add(IndexedLambda.drawingFromCursor(cursor));
                }
            } finally {
                // The finally block closes the cursor even when a row conversion throws.
                cursor.close();
            }
            return list;
        }
        // Rows are sorted by ranking descending, then by date descending; no match gives an empty
        // list, not null.
        Cursor cursor = db.rawQuery("select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path, ranking from project where title like ? order by ranking DESC, date DESC", new String[]{pattern});
        try {
            while (cursor.moveToNext()) {
                list.add(FileEntry.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
