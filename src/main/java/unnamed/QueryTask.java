/*
 * Function object whose kind, fixed at construction, picks the single operation invoke performs.
 * The operations walk ScopeRef and Frame links, unwrap Android contexts and views, find a view's
 * navigation controller, build SQL sort terms, step cursors, and load project rows from SQLite.
 * Each case casts its argument to the type it expects, so a wrong type fails with
 * ClassCastException. Database cases open a cursor through Database, map rows into FontInfo or
 * Project objects, and close the cursor in a finally block. Any throwable raised inside invoke is
 * rethrown unchanged, checked ones included.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.pellania.vectorassetcreator.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class QueryTask implements Evaluator {
   /**
    * Values 0 to 16 have their own case in invoke; any other value, negative ones included, falls
    * to the default case.
    */
   public final int kind;

   public QueryTask(int n) {
      kind = n;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
      // declared return type only lets callers write throw before the call.
      throw (T) throwable;
   }

   @Override
   public Object invoke(Object x) {
      try {
         int kind = this.kind;
         boolean bl = false;

         switch (kind) {
            default:
               // Treats the input as a Byte and passes it as the only argument to String.format; a
               // non-Byte input throws ClassCastException.
               Byte b = (Byte) x;
               b.byteValue();
               return String.format("", Arrays.copyOf(new Object[]{b}, 1));
            case 0:
               ScopeRef sr = (ScopeRef) x;
               // getClass here and in later cases only forces a NullPointerException on null input
               // before any field is read.
               sr.getClass();
               Frame fr = sr.parent;
               // Returns the parent only when it exists and its state start id equals this ref's
               // info id; otherwise null.
               if (fr != null && fr.state.startId == sr.info.id) {
                  return fr;
               } else {
                  return null;
               }
            case 1:
               ScopeRef sr2 = (ScopeRef) x;
               sr2.getClass();
               return sr2.info.id;
            case 2:
               Environment2 env = (Environment2) x;
               env.getClass();
               // The environment is checked for null but otherwise unused; each call returns a new
               // OptionsBuilder.
               return new OptionsBuilder();
            case 3:
               Context context = (Context) x;
               context.getClass();
               ContextWrapper contextWrapper;
               // Unwraps a single ContextWrapper layer: a plain Context yields null, and a wrapper
               // around another wrapper yields that inner wrapper.
               if (!(context instanceof ContextWrapper)) {
                  contextWrapper = null;
               } else {
                  contextWrapper = (ContextWrapper) context;
               }
               return contextWrapper != null ? contextWrapper.getBaseContext() : null;
            case 4:
               Context context2 = (Context) x;
               context2.getClass();
               // No unwrapping here, unlike case 3: a ContextWrapper that is not itself an
               // Activity yields null.
               return context2 instanceof Activity ? (Activity) context2 : null;
            case 5:
               ScopeRef sr3 = (ScopeRef) x;
               sr3.getClass();
               return sr3.parent;
            case 6:
               ScopeRef sr4 = (ScopeRef) x;
               sr4.getClass();
               // Only Frame inputs are searched, for the child matching their own state start id;
               // any other ScopeRef yields null.
               if (sr4 instanceof Frame) {
                  Frame fr2 = (Frame) sr4;
                  return fr2.findChild(fr2.state.startId);
               } else {
                  return null;
               }
            case 7:
               View view = (View) x;
               view.getClass();
               ViewParent vp = view.getParent();
               // A parent that is not a View, or no parent at all, yields null.
               return vp instanceof View ? (View) vp : null;
            case 8:
               View view2 = (View) x;
               view2.getClass();
               Object o = view2.getTag(R.id.nav_controller_view_tag);
               // The tag may hold the controller directly or through a WeakReference; a cleared
               // reference or any other tag value gives null.
               return o instanceof WeakReference ? (NavigationController) ((WeakReference) o).get() : (o instanceof NavigationController ? (NavigationController) o : null);
            case 9:
               Database db = new Database((SQLiteDatabase) x);
               // Keeps only projects with ranking above 0; values are read by position, so this
               // select list must stay in step with the getLong and getString indexes below.
               Cursor2 cursor = db.rawQuery("select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project where ranking > 0");
               try {
                  ArrayList list = new ArrayList<>();
                  while (true) {
                     if (!cursor.moveToNext()) {
                        // Returns the filled list once rows run out, or an empty list when nothing
                        // matches; the finally block still closes the cursor.
                        return list;
                     }
                     FontInfo info = new FontInfo();
                     // Integer columns are read as long and narrowed with an int cast, which keeps
                     // only the low 32 bits.
                     info.id = (int) cursor.getLong(0);
                     info.bgColor = (int) cursor.getLong(1);
                     info.parentProjectId = (int) cursor.getLong(2);
                     info.folderLevel = (int) cursor.getLong(3);
                     // The date column is read but its value is discarded; FontInfo gets no date
                     // here.
                     cursor.getLong(4);
                     // Each text column is tested with isNull first, so SQL NULL becomes a Java
                     // null.
                     if (cursor.isNull(5)) {
                        info.title = null;
                     } else {
                        info.title = cursor.getString(5);
                     }
                     if (cursor.isNull(6)) {
                        info.thumbName = null;
                     } else {
                        info.thumbName = cursor.getString(6);
                     }
                     if (cursor.isNull(7)) {
                        info.bgImagePath = null;
                     } else {
                        info.bgImagePath = cursor.getString(7);
                     }
                     list.add(info);
                  }
               } finally {
                  cursor.close();
               }
            case 10:
               Database db2 = new Database((SQLiteDatabase) x);
               // select * gives no fixed column order, so each index is resolved by name once,
               // before the row loop.
               Cursor2 cursor2 = db2.rawQuery("select * from project");
               try {
                  int index = CursorUtil.getColumnIndex(cursor2, "");
                  int index1 = CursorUtil.getColumnIndex(cursor2, "title");
                  int index2 = CursorUtil.getColumnIndex(cursor2, "thumb_name");
                  int index3 = CursorUtil.getColumnIndex(cursor2, "bg_color");
                  int index4 = CursorUtil.getColumnIndex(cursor2, "bg_image_path");
                  int index5 = CursorUtil.getColumnIndex(cursor2, "view_port_w");
                  int index6 = CursorUtil.getColumnIndex(cursor2, "view_port_h");
                  int index7 = CursorUtil.getColumnIndex(cursor2, "view_port_unit");
                  int index8 = CursorUtil.getColumnIndex(cursor2, "paths");
                  int index9 = CursorUtil.getColumnIndex(cursor2, "parent_project_id");
                  int index10 = CursorUtil.getColumnIndex(cursor2, "ranking");
                  int index11 = CursorUtil.getColumnIndex(cursor2, "folder_level");
                  int index12 = CursorUtil.getColumnIndex(cursor2, "date");
                  int index13 = CursorUtil.getColumnIndex(cursor2, "layers");
                  ArrayList projects = new ArrayList();
                  while (true) {
                     if (!cursor2.moveToNext()) {
                        return projects;
                     }
                     Project project = new Project();
                     project.id = (int) cursor2.getLong(index);
                     if (cursor2.isNull(index1)) {
                        project.title = null;
                     } else {
                        project.title = cursor2.getString(index1);
                     }
                     if (cursor2.isNull(index2)) {
                        project.thumbName = null;
                     } else {
                        project.thumbName = cursor2.getString(index2);
                     }
                     project.bgColor = (int) cursor2.getLong(index3);
                     if (cursor2.isNull(index4)) {
                        project.bgImagePath = null;
                     } else {
                        project.bgImagePath = cursor2.getString(index4);
                     }
                     project.viewPortW = (int) cursor2.getLong(index5);
                     project.viewPortH = (int) cursor2.getLong(index6);
                     project.viewPortUnit = (int) cursor2.getLong(index7);
                     if (cursor2.isNull(index8)) {
                        project.paths = null;
                     } else {
                        project.paths = cursor2.getString(index8);
                     }
                     project.parentProjectId = (int) cursor2.getLong(index9);
                     project.ranking = (int) cursor2.getLong(index10);
                     project.folderLevel = (int) cursor2.getLong(index11);
                     project.date = cursor2.getLong(index12);
                     // Unlike the other text columns, layers has no isNull branch, and getClass
                     // rejects a null result with NullPointerException.
                     String layers = cursor2.getString(index13);
                     layers.getClass();
                     project.layers = layers;
                     projects.add(project);
                  }
               } finally {
                  cursor2.close();
               }
            case 11:
               Database db3 = new Database((SQLiteDatabase) x);
               // Fetches only the row with the highest id, using the same column positions as case
               // 9.
               Cursor2 cursor3 = db3.rawQuery("select id, bg_color, parent_project_id, folder_level, date, title, thumb_name, bg_image_path from project order by id DESC LIMIT 1");
               try {
                  if (!cursor3.moveToNext()) {
                     // An empty table throws here instead of returning null; the finally block
                     // still closes the cursor.
                     throw new IllegalStateException(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type 'com.pellania.db.ProjectInfo'."
                     );
                  } else {
                     FontInfo info2 = new FontInfo();
                     info2.id = (int) cursor3.getLong(0);
                     info2.bgColor = (int) cursor3.getLong(1);
                     info2.parentProjectId = (int) cursor3.getLong(2);
                     info2.folderLevel = (int) cursor3.getLong(3);
                     cursor3.getLong(4);
                     if (cursor3.isNull(5)) {
                        info2.title = null;
                     } else {
                        info2.title = cursor3.getString(5);
                     }
                     if (cursor3.isNull(6)) {
                        info2.thumbName = null;
                     } else {
                        info2.thumbName = cursor3.getString(6);
                     }
                     if (cursor3.isNull(7)) {
                        info2.bgImagePath = null;
                     } else {
                        info2.bgImagePath = cursor3.getString(7);
                     }
                     return info2;
                  }
               } finally {
                  cursor3.close();
               }
            case 12:
               Wrapper wrapper = (Wrapper) x;
               wrapper.getClass();
               return wrapper.get();
            case 13:
               if (x == null) {
                  // True only for a null input; bl is never changed, so any other input gives
                  // false.
                  return true;
               }
               return bl;
            case 14:
               SortKey order = (SortKey) x;
               order.getClass();
               String string;
               // Ascending adds nothing after the column's SQL text; every other direction appends
               // " desc".
               if (order.direction == SortOrder.ASCENDING) {
                  string = "";
               } else {
                  string = " desc";
               }
               return order.column.toSql().concat(string);
            case 15:
               Cursor2 cursor4 = (Cursor2) x;
               return cursor4.moveToNext();
            case 16:
               Cursor2 cursor5 = (Cursor2) x;
               cursor5.getClass();
               IntList ids = new IntList();
               // Reads the first column of each row from the cursor's current position onward, so
               // rows already passed are skipped; this case does not close the cursor.
               while (cursor5.moveToNext()) {
                  ids.add((int) cursor5.getLong(0));
               }
               return ArgumentChecker.build(ids);
         }
      } catch (Throwable throwable) {
         // Catches everything the cases raise, such as ClassCastException or
         // IllegalStateException, and rethrows it unchanged; throw is written only for the
         // compiler, since rethrowUnchecked never returns normally.
         throw QueryTask.rethrowUnchecked(throwable);
      }
   }
}
