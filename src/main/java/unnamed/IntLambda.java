package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The list entries of one folder (key is its id, 0 the root), folders first (ranking highest
 * first); kind 7 then newest first, kind 5 then by title.
 */
public final class IntLambda implements Function1 {
    public final int key;
    public final int kind;

    public IntLambda(int key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteDatabase db = (SQLiteDatabase) connection;
        String order = kind == 7 ? "ranking DESC, date DESC" : "ranking DESC, title ASC";
        Cursor cursor = db.rawQuery("select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path, ranking from project where parent_project_id=? order by " + order,
                new String[]{String.valueOf(key)});
        try {
            ArrayList list = new ArrayList();
            while (cursor.moveToNext()) {
                list.add(FileEntry.fromCursor(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
