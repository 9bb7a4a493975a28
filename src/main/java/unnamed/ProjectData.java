package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One row of the project table of appDb: a project, or a folder when ranking is above 0, inside the
 * folder folderId (0 is the root). itemsData (column paths) holds the drawing, layersData (column
 * layers) the layer settings; width, height and viewportUnits are the canvas size.
 */
public final class ProjectData {
    public int id;
    public String name;
    public String thumbnailName;
    public int backgroundColor;
    public String backgroundPath;
    public int width;
    public int height;
    public int viewportUnits;
    public String itemsData;
    public int folderId;
    public int ranking;
    public int depth;
    public long date;
    public String layersData = "";

    /** Reads the fields that the saved session joins with "@%#" ("null" for a missing text). */
    public void loadFrom(String s) {
        String[] parts = s.split("@%#", -1);
        backgroundColor = Integer.parseInt(parts[0]);
        backgroundPath = "null".equals(parts[1]) ? null : parts[1];
        thumbnailName = parts[2];
        name = parts[3];
        itemsData = "null".equals(parts[4]) ? null : parts[4];
        width = Integer.parseInt(parts[5]);
        height = Integer.parseInt(parts[6]);
        viewportUnits = Integer.parseInt(parts[7]);
        layersData = parts.length > 8 ? parts[8] : "";
    }

    public static ProjectData fromCursor(Cursor cursor) {
        ProjectData data = new ProjectData();
        data.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        data.name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        data.thumbnailName = cursor.getString(cursor.getColumnIndexOrThrow("thumb_name"));
        data.backgroundColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
        data.backgroundPath = cursor.getString(cursor.getColumnIndexOrThrow("bg_image_path"));
        data.width = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_w"));
        data.height = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_h"));
        data.viewportUnits = cursor.getInt(cursor.getColumnIndexOrThrow("view_port_unit"));
        data.itemsData = cursor.getString(cursor.getColumnIndexOrThrow("paths"));
        data.folderId = cursor.getInt(cursor.getColumnIndexOrThrow("parent_project_id"));
        data.ranking = cursor.getInt(cursor.getColumnIndexOrThrow("ranking"));
        data.depth = cursor.getInt(cursor.getColumnIndexOrThrow("folder_level"));
        data.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        data.layersData = cursor.getString(cursor.getColumnIndexOrThrow("layers"));
        return data;
    }

    /** The column values of this row; SQLite gives the id. */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("thumb_name", thumbnailName);
        values.put("bg_color", backgroundColor);
        values.put("bg_image_path", backgroundPath);
        values.put("view_port_w", width);
        values.put("view_port_h", height);
        values.put("view_port_unit", viewportUnits);
        values.put("paths", itemsData);
        values.put("parent_project_id", folderId);
        values.put("ranking", ranking);
        values.put("folder_level", depth);
        values.put("date", date);
        values.put("layers", layersData);
        return values;
    }
}
