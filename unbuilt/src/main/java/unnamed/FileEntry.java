package unnamed;

import android.database.Cursor;

/**
 * An item of the My projects list, read from the list columns of a project row (id, bg_color,
 * parent_project_id, folder_level, date, title, thumb_name, bg_image_path). A project that has been
 * drawn has a thumbnail (thumbName); a folder has none. path is the folder path shown while
 * browsing; selected is the multi-select mark.
 */
public final class FileEntry {
    public int id;
    public int bgColor;
    public int parentProjectId;
    public int folderLevel;
    public long date;
    public String title;
    public String thumbName;
    public String bgImagePath;
    public String path;
    public boolean selected;

    public static FileEntry fromCursor(Cursor cursor) {
        FileEntry entry = new FileEntry();
        entry.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        entry.bgColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
        entry.parentProjectId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_project_id"));
        entry.folderLevel = cursor.getInt(cursor.getColumnIndexOrThrow("folder_level"));
        entry.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        entry.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        entry.thumbName = cursor.getString(cursor.getColumnIndexOrThrow("thumb_name"));
        entry.bgImagePath = cursor.getString(cursor.getColumnIndexOrThrow("bg_image_path"));
        return entry;
    }
}
