package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One row of the project table of appDb: a project, or a folder when ranking is above 0, inside the
 * folder parentProjectId (0 is the root). paths holds the drawing, layers the layer settings.
 */
public final class ProjectData {
    public int id;
    public String title;
    public String thumbName;
    public int bgColor;
    public String bgImagePath;
    public int viewPortW;
    public int viewPortH;
    public int viewPortUnit;
    public String paths;
    public int parentProjectId;
    public int ranking;
    public int folderLevel;
    public long date;
    public String layers = "";

    public static ProjectData fromCursor(Cursor cursor) {
        ProjectData data = new ProjectData();
        data.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        data.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        data.thumbName = cursor.getString(cursor.getColumnIndexOrThrow("thumb_name"));
        data.bgColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
        data.bgImagePath = cursor.getString(cursor.getColumnIndexOrThrow("bg_image_path"));
        data.viewPortW = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_w"));
        data.viewPortH = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_h"));
        data.viewPortUnit = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_unit"));
        data.paths = cursor.getString(cursor.getColumnIndexOrThrow("paths"));
        data.parentProjectId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_project_id"));
        data.ranking = cursor.getInt(cursor.getColumnIndexOrThrow("ranking"));
        data.folderLevel = cursor.getInt(cursor.getColumnIndexOrThrow("folder_level"));
        data.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        data.layers = cursor.getString(cursor.getColumnIndexOrThrow("layers"));
        return data;
    }

    /** The column values of this row; SQLite gives the id. */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("thumb_name", thumbName);
        values.put("bg_color", bgColor);
        values.put("bg_image_path", bgImagePath);
        values.put("view_port_w", viewPortW);
        values.put("view_port_h", viewPortH);
        values.put("view_port_unit", viewPortUnit);
        values.put("paths", paths);
        values.put("parent_project_id", parentProjectId);
        values.put("ranking", ranking);
        values.put("folder_level", folderLevel);
        values.put("date", date);
        values.put("layers", layers);
        return values;
    }
}
