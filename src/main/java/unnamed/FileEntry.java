package unnamed;

import android.database.Cursor;

/**
 * An item of the My projects list, read from the list columns of a project row (id, bg_color,
 * parent_project_id as parentId, folder_level as depth, date, title as name, thumb_name,
 * bg_image_path, and ranking where the query selects it). A folder has a ranking above 0; a project that has been drawn has a thumbnail
 * (thumbName). path is the folder path shown while browsing; selected is the multi-select mark.
 */
public final class FileEntry {
    public int id;
    public int bgColor;
    public int parentId;
    public int depth;
    public long date;
    public String name;
    public String thumbName;
    public String bgImagePath;
    public int ranking;
    public String path;
    public boolean selected;

    /** Reads id, parentId, bgImagePath, thumbName and name as the saved session joins them with "@%#". */
    public void loadFrom(String s) {
        String[] parts = s.split("@%#", -1);
        id = Integer.parseInt(parts[0]);
        parentId = Integer.parseInt(parts[1]);
        bgImagePath = "null".equals(parts[2]) ? null : parts[2];
        thumbName = "null".equals(parts[3]) ? null : parts[3];
        name = "null".equals(parts[4]) ? null : parts[4];
    }

    public static FileEntry fromCursor(Cursor cursor) {
        FileEntry entry = new FileEntry();
        entry.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        entry.bgColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
        entry.parentId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_project_id"));
        entry.depth = cursor.getInt(cursor.getColumnIndexOrThrow("folder_level"));
        entry.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        entry.name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        entry.thumbName = cursor.getString(cursor.getColumnIndexOrThrow("thumb_name"));
        entry.bgImagePath = cursor.getString(cursor.getColumnIndexOrThrow("bg_image_path"));
        int ranking = cursor.getColumnIndex("ranking");
        if (ranking >= 0) {
            entry.ranking = cursor.getInt(ranking);
        }
        return entry;
    }
}
