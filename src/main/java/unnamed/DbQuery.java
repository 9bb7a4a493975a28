/*
 * Runs one of several fixed operations chosen by kind. Most kinds wrap the passed SQLiteDatabase
 * in ud2, prepare SQL with F, bind queryKey to the first parameter with b and step rows with B.
 * Statements are closed in a finally block. Kinds 2, 4 and 6 map one row to a Drawing, ProjectInfo
 * or Project and throw when nothing matches. Kinds 5, 7 and default collect lists of ProjectInfo
 * children. Kind 1 deletes a drawing, kind 3 tests a ShapeElement and kind 0 always throws.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Objects;

// Consultas sobre las tablas drawing y project; kind elige la consulta y queryKey es el valor enlazado.
public final class DbQuery implements dr0 {
    public final int kind;
    public final int queryKey;

    /**
     * Argument order is queryKey then kind, the reverse of the field order; both are ints, so
     * swapping them still compiles.
     */
    public DbQuery(int queryKey, int kind) {
        this.kind = kind;
        this.queryKey = queryKey;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must match the cast the chosen kind makes: an Integer for kind 0, a ShapeElement for
        // kind 3, and a SQLiteDatabase for every other kind; any other type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                ((Integer) obj).intValue();
                // Kind 0 only unboxes obj, which throws NullPointerException on null, and then
                // always throws, reporting queryKey as the missing index; it never returns.
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + queryKey + '.');

            case 1: {
                ud2 db = new ud2((SQLiteDatabase) obj);
                String sql = "delete from drawing where id = ?";
                Objects.requireNonNull(db);
                pe2 statement = db.F(sql);
                try {
                    // Binds queryKey, widened to long, into the single ? placeholder; SQL
                    // parameters are numbered from 1.
                    statement.b(1, (long) queryKey);
                    statement.B();
                } finally {
                    // Closing in finally releases the statement even when binding or execution
                    // throws.
                    statement.close();
                }
                // Returns Unit whatever B() reports, so deleting an id with no row looks the same
                // as a real delete.
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                ud2 db2 = new ud2((SQLiteDatabase) obj);
                Objects.requireNonNull(db2);
                pe2 cursor = db2.F("select * from drawing WHERE id == ?");
                try {
                    cursor.b(1, (long) queryKey);
                    // Column positions are looked up by name because select * leaves their order
                    // to the table definition; each lookup runs once, before the row is read.
                    int idIndex = qu0.h(cursor, "id");
                    int titleIndex = qu0.h(cursor, "title");
                    int thumbNameIndex = qu0.h(cursor, "thumb_name");
                    int pathIndex = qu0.h(cursor, "path");
                    int widthIndex = qu0.h(cursor, "width");
                    int heightIndex = qu0.h(cursor, "height");
                    int typeIndex = qu0.h(cursor, "type");
                    int unitIndex = qu0.h(cursor, "unit");
                    // Only the first row is read and any further rows are ignored.
                    if (cursor.B()) {
                        Drawing drawing = new Drawing();
                        // Integer columns are read as long and narrowed with an int cast, so
                        // values outside the int range wrap; for example, 4294967297 becomes 1.
                        drawing.id = (int) cursor.getLong(idIndex);
                        // Text columns may be SQL NULL, so each one is checked with isNull first
                        // and copied as Java null instead of being read with u.
                        if (cursor.isNull(titleIndex)) {
                            drawing.title = null;
                        } else {
                            drawing.title = cursor.u(titleIndex);
                        }
                        if (cursor.isNull(thumbNameIndex)) {
                            drawing.thumbName = null;
                        } else {
                            drawing.thumbName = cursor.u(thumbNameIndex);
                        }
                        if (cursor.isNull(pathIndex)) {
                            drawing.path = null;
                        } else {
                            drawing.path = cursor.u(pathIndex);
                        }
                        drawing.width = (int) cursor.getLong(widthIndex);
                        drawing.height = (int) cursor.getLong(heightIndex);
                        drawing.type = (int) cursor.getLong(typeIndex);
                        drawing.unit = (int) cursor.getLong(unitIndex);
                        return drawing;
                    }
                    // Reached when B finds no row, so a missing id ends in an exception rather
                    // than a null result.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.pellania.db.Drawing'.");
                } finally {
                    cursor.close();
                }
            }

            case 3: {
                ShapeElement element = (ShapeElement) obj;
                Objects.requireNonNull(element);
                // Acts as a predicate: the Boolean is true only for elements whose zOrder equals
                // queryKey; requireNonNull above rejects a null element.
                return element.zOrder == queryKey;
            }

            case 4: {
                ud2 db3 = new ud2((SQLiteDatabase) obj);
                // The columns are named explicitly so they can be read by fixed positions 0 to 7
                // in select order; the ranking order only matters if several rows share the id,
                // and only the first row is kept.
                String sql2 = "select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project where id=? order by ranking DESC";
                Objects.requireNonNull(db3);
                pe2 cursor = db3.F(sql2);
                try {
                    cursor.b(1, (long) queryKey);
                    if (cursor.B()) {
                        ProjectInfo info = new ProjectInfo();
                        info.id = (int) cursor.getLong(0);
                        info.bgColor = (int) cursor.getLong(1);
                        info.parentProjectId = (int) cursor.getLong(2);
                        info.folderLevel = (int) cursor.getLong(3);
                        // The date column is read, but its value is dropped; nothing stores a date
                        // on ProjectInfo here.
                        cursor.getLong(4);
                        if (cursor.isNull(5)) {
                            info.title = null;
                        } else {
                            info.title = cursor.u(5);
                        }
                        if (cursor.isNull(6)) {
                            info.thumbName = null;
                        } else {
                            info.thumbName = cursor.u(6);
                        }
                        if (cursor.isNull(7)) {
                            info.bgImagePath = null;
                        } else {
                            info.bgImagePath = cursor.u(7);
                        }
                        return info;
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.pellania.db.ProjectInfo'.");
                } finally {
                    cursor.close();
                }
            }

            case 5: {
                ud2 db4 = new ud2((SQLiteDatabase) obj);
                // Lists every project whose parent_project_id equals queryKey, highest ranking
                // first, with ties broken by title ascending; when nothing matches, the loop never
                // runs and an empty list is returned.
                String sql3 = "select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project where parent_project_id=? order by ranking DESC, title ASC";
                Objects.requireNonNull(db4);
                pe2 cursor = db4.F(sql3);
                try {
                    cursor.b(1, queryKey);
                    ArrayList mList = new ArrayList();
                    // The loop runs while B reports another row, and each pass builds one
                    // ProjectInfo from the current row's fixed positions.
                    while (cursor.B()) {
                        ProjectInfo info = new ProjectInfo();
                        info.id = (int) cursor.getLong(0);
                        info.bgColor = (int) cursor.getLong(1);
                        info.parentProjectId = (int) cursor.getLong(2);
                        info.folderLevel = (int) cursor.getLong(3);
                        cursor.getLong(4);
                        if (cursor.isNull(5)) {
                            info.title = null;
                        } else {
                            info.title = cursor.u(5);
                        }
                        if (cursor.isNull(6)) {
                            info.thumbName = null;
                        } else {
                            info.thumbName = cursor.u(6);
                        }
                        if (cursor.isNull(7)) {
                            info.bgImagePath = null;
                        } else {
                            info.bgImagePath = cursor.u(7);
                        }
                        mList.add(info);
                    }
                    return mList;
                } finally {
                    cursor.close();
                }
            }

            case 6: {
                ud2 db5 = new ud2((SQLiteDatabase) obj);
                Objects.requireNonNull(db5);
                String sql4 = "select * from project where id == ?";
                pe2 cursor = db5.F(sql4);
                try {
                    cursor.b(1, (long) queryKey);
                    int idIndex = qu0.h(cursor, "id");
                    int titleIndex = qu0.h(cursor, "title");
                    int thumbNameIndex = qu0.h(cursor, "thumb_name");
                    int bgColorIndex = qu0.h(cursor, "bg_color");
                    int bgImagePathIndex = qu0.h(cursor, "bg_image_path");
                    int viewPortWidthIndex = qu0.h(cursor, "view_port_w");
                    int viewPortHeightIndex = qu0.h(cursor, "view_port_h");
                    int viewPortUnitIndex = qu0.h(cursor, "view_port_unit");
                    int pathsIndex = qu0.h(cursor, "paths");
                    int parentIdIndex = qu0.h(cursor, "parent_project_id");
                    int rankingIndex = qu0.h(cursor, "ranking");
                    int folderLevelIndex = qu0.h(cursor, "folder_level");
                    int dateIndex = qu0.h(cursor, "date");
                    int layerDataIndex = qu0.h(cursor, "layers");
                    if (cursor.B()) {
                        Project project = new Project();
                        project.id = (int) cursor.getLong(idIndex);
                        if (cursor.isNull(titleIndex)) {
                            project.title = null;
                        } else {
                            project.title = cursor.u(titleIndex);
                        }
                        if (cursor.isNull(thumbNameIndex)) {
                            project.thumbName = null;
                        } else {
                            project.thumbName = cursor.u(thumbNameIndex);
                        }
                        project.bgColor = (int) cursor.getLong(bgColorIndex);
                        if (cursor.isNull(bgImagePathIndex)) {
                            project.bgImagePath = null;
                        } else {
                            project.bgImagePath = cursor.u(bgImagePathIndex);
                        }
                        project.viewPortW = (int) cursor.getLong(viewPortWidthIndex);
                        project.viewPortH = (int) cursor.getLong(viewPortHeightIndex);
                        project.viewPortUnit = (int) cursor.getLong(viewPortUnitIndex);
                        if (cursor.isNull(pathsIndex)) {
                            project.paths = null;
                        } else {
                            project.paths = cursor.u(pathsIndex);
                        }
                        project.parentProjectId = (int) cursor.getLong(parentIdIndex);
                        project.ranking = (int) cursor.getLong(rankingIndex);
                        project.folderLevel = (int) cursor.getLong(folderLevelIndex);
                        // date is kept as a full long, unlike the other integer columns, so no
                        // narrowing happens here.
                        project.date = cursor.getLong(dateIndex);
                        // Unlike the other text columns, layers has no isNull branch;
                        // requireNonNull throws NullPointerException if u returns null, so a
                        // returned Project always has non-null layers.
                        String layerValue = cursor.u(layerDataIndex);
                        Objects.requireNonNull(layerValue);
                        project.layers = layerValue;
                        return project;
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.pellania.db.Project'.");
                } finally {
                    cursor.close();
                }
            }

            case 7: {
                ud2 db6 = new ud2((SQLiteDatabase) obj);
                // Same mapping as kind 5, but ties in ranking are ordered by date, largest first.
                String sql5 = "select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project where parent_project_id=? order by ranking DESC, date DESC";
                Objects.requireNonNull(db6);
                pe2 cursor = db6.F(sql5);
                try {
                    cursor.b(1, queryKey);
                    ArrayList mList = new ArrayList();
                    while (cursor.B()) {
                        ProjectInfo info = new ProjectInfo();
                        info.id = (int) cursor.getLong(0);
                        info.bgColor = (int) cursor.getLong(1);
                        info.parentProjectId = (int) cursor.getLong(2);
                        info.folderLevel = (int) cursor.getLong(3);
                        cursor.getLong(4);
                        if (cursor.isNull(5)) {
                            info.title = null;
                        } else {
                            info.title = cursor.u(5);
                        }
                        if (cursor.isNull(6)) {
                            info.thumbName = null;
                        } else {
                            info.thumbName = cursor.u(6);
                        }
                        if (cursor.isNull(7)) {
                            info.bgImagePath = null;
                        } else {
                            info.bgImagePath = cursor.u(7);
                        }
                        mList.add(info);
                    }
                    return mList;
                } finally {
                    cursor.close();
                }
            }

            // Any kind not handled above, including negative values, lands here. It lists the same
            // children as kinds 5 and 7, but with no order by clause, so row order is whatever
            // SQLite yields.
            default: {
                ud2 db7 = new ud2((SQLiteDatabase) obj);
                String sql6 = "select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project where parent_project_id=?";
                Objects.requireNonNull(db7);
                pe2 cursor = db7.F(sql6);
                try {
                    cursor.b(1, queryKey);
                    ArrayList mList = new ArrayList();
                    while (cursor.B()) {
                        ProjectInfo info = new ProjectInfo();
                        info.id = (int) cursor.getLong(0);
                        info.bgColor = (int) cursor.getLong(1);
                        info.parentProjectId = (int) cursor.getLong(2);
                        info.folderLevel = (int) cursor.getLong(3);
                        cursor.getLong(4);
                        if (cursor.isNull(5)) {
                            info.title = null;
                        } else {
                            info.title = cursor.u(5);
                        }
                        if (cursor.isNull(6)) {
                            info.thumbName = null;
                        } else {
                            info.thumbName = cursor.u(6);
                        }
                        if (cursor.isNull(7)) {
                            info.bgImagePath = null;
                        } else {
                            info.bgImagePath = cursor.u(7);
                        }
                        mList.add(info);
                    }
                    return mList;
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
