/*
 * A single Evaluator whose behaviour is fixed by the integer passed at construction: invoke casts
 * its argument to the type that branch expects and either builds a new object from it or edits it
 * in place. The branches fall into groups: unwrapping a Context, wrapping argument lists into
 * ListFunction or NullCheck evaluators after checking how many arguments there are, loading
 * drawing rows from SQLite into Drawing objects, pruning timestamp sets in a ProjectMap, and
 * editing a ShapeElement's closed flag and colours. Instances hold no state besides that id, so
 * one instance can be called repeatedly with fresh arguments.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;

import com.pellania.fragments.MainFragment;
import com.pellania.myviews.FireworksExplosion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public final class FunctionDispatcher implements Evaluator {
    /**
     * Selects the branch of invoke; ids 0 to 28 have their own case and any other value falls to
     * the default ScopeRef branch.
     */
    public final int classId;

    public FunctionDispatcher(int i) {
        this.classId = i;
    }

    /**
     * The object argument is discarded; only the id is kept, so both constructors give equivalent
     * instances.
     */
    public FunctionDispatcher(Object obj, int i) {
        this.classId = i;
    }

    @Override // unnamed.Evaluator
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Each branch casts obj to its own type, so a mismatched argument fails with
        // ClassCastException rather than being ignored.
        switch (this.classId) {
            case 0:
                Context context = (Context) obj;
                // Calling getClass acts as a null check: a null argument raises
                // NullPointerException before any work is done, and the same pattern recurs in
                // later branches.
                context.getClass();
                // Only a ContextWrapper has a base context to return; any other Context yields
                // null, and only one level is unwrapped.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 1:
                ((List) obj).getClass();
                // Each list branch wraps the same list in a ListFunction with its own code, and
                // the codes do not follow the case numbers, for example case 1 gives code 4 and
                // case 9 gives code 1.
                return new ListFunction(4, (List) obj);
            case 2:
                ((List) obj).getClass();
                return new ListFunction(10, (List) obj);
            case 3:
                ((List) obj).getClass();
                return new ListFunction(0, (List) obj);
            case 4:
                ((List) obj).getClass();
                return new ListFunction(6, (List) obj);
            case 5:
                ((List) obj).getClass();
                return new ListFunction(2, (List) obj);
            case 6:
                ((List) obj).getClass();
                return new ListFunction(3, (List) obj);
            case 7:
                ((List) obj).getClass();
                return new ListFunction(9, (List) obj);
            case 8:
                ((List) obj).getClass();
                return new ListFunction(5, (List) obj);
            case 9:
                ((List) obj).getClass();
                return new ListFunction(1, (List) obj);
            case 10:
                ((List) obj).getClass();
                return new ListFunction(8, (List) obj);
            case 11:
                ((List) obj).getClass();
                return new ListFunction(7, (List) obj);
            case 12:
                // Acts as a filtered downcast: the term comes back unchanged when it is a Literal
                // and null otherwise.
                Term term = (Term) obj;
                if (term instanceof Literal) {
                    return (Literal) term;
                }
                return null;
            case 13: {
                Database database = new Database((SQLiteDatabase) obj);
                // Newest drawings come first because rows are ordered by id descending; an empty
                // table gives an empty list.
                Cursor2 query = database.query("select * from drawing order by id DESC");
                try {
                    // Column indexes are resolved once before the loop instead of once per row.
                    int idColumn = CursorUtil.getColumnIndex(query, "id");
                    int titleColumn = CursorUtil.getColumnIndex(query, "title");
                    int thumbColumn = CursorUtil.getColumnIndex(query, "thumb_name");
                    int pathColumn = CursorUtil.getColumnIndex(query, "path");
                    int widthColumn = CursorUtil.getColumnIndex(query, "width");
                    int heightColumn = CursorUtil.getColumnIndex(query, "height");
                    int typeColumn = CursorUtil.getColumnIndex(query, "type");
                    int unitColumn = CursorUtil.getColumnIndex(query, "unit");
                    ArrayList drawings = new ArrayList();
                    while (query.moveToNext()) {
                        Drawing drawingItem = new Drawing();
                        // Numeric columns are read as long and narrowed to int, so a value outside
                        // int range wraps, for example 4294967297 becomes 1.
                        drawingItem.id = (int) query.getLong(idColumn);
                        // Only the text columns are checked for SQL NULL, and those fields are set
                        // to null explicitly.
                        if (query.isNull(titleColumn)) {
                            drawingItem.title = null;
                        } else {
                            drawingItem.title = query.getString(titleColumn);
                        }
                        if (query.isNull(thumbColumn)) {
                            drawingItem.thumbName = null;
                        } else {
                            drawingItem.thumbName = query.getString(thumbColumn);
                        }
                        if (query.isNull(pathColumn)) {
                            drawingItem.path = null;
                        } else {
                            drawingItem.path = query.getString(pathColumn);
                        }
                        drawingItem.width = (int) query.getLong(widthColumn);
                        drawingItem.height = (int) query.getLong(heightColumn);
                        drawingItem.type = (int) query.getLong(typeColumn);
                        drawingItem.unit = (int) query.getLong(unitColumn);
                        drawings.add(drawingItem);
                    }
                    return drawings;
                } finally {
                    // The cursor is closed in finally, so it is released even when reading a row
                    // throws.
                    query.close();
                }
            }
            case 14: {
                Database database = new Database((SQLiteDatabase) obj);
                // Builds the same Drawing list as case 13, only sorted alphabetically by title.
                Cursor2 query = database.query("select * from drawing order by title ASC");
                try {
                    int idColumn = CursorUtil.getColumnIndex(query, "id");
                    int titleColumn = CursorUtil.getColumnIndex(query, "title");
                    int thumbColumn = CursorUtil.getColumnIndex(query, "thumb_name");
                    int pathColumn = CursorUtil.getColumnIndex(query, "path");
                    int widthColumn = CursorUtil.getColumnIndex(query, "width");
                    int heightColumn = CursorUtil.getColumnIndex(query, "height");
                    int typeColumn = CursorUtil.getColumnIndex(query, "type");
                    int unitColumn = CursorUtil.getColumnIndex(query, "unit");
                    ArrayList drawings = new ArrayList();
                    while (query.moveToNext()) {
                        Drawing drawingItem = new Drawing();
                        drawingItem.id = (int) query.getLong(idColumn);
                        if (query.isNull(titleColumn)) {
                            drawingItem.title = null;
                        } else {
                            drawingItem.title = query.getString(titleColumn);
                        }
                        if (query.isNull(thumbColumn)) {
                            drawingItem.thumbName = null;
                        } else {
                            drawingItem.thumbName = query.getString(thumbColumn);
                        }
                        if (query.isNull(pathColumn)) {
                            drawingItem.path = null;
                        } else {
                            drawingItem.path = query.getString(pathColumn);
                        }
                        drawingItem.width = (int) query.getLong(widthColumn);
                        drawingItem.height = (int) query.getLong(heightColumn);
                        drawingItem.type = (int) query.getLong(typeColumn);
                        drawingItem.unit = (int) query.getLong(unitColumn);
                        drawings.add(drawingItem);
                    }
                    return drawings;
                } finally {
                    query.close();
                }
            }
            case 15:
                ViewState viewState = (ViewState) obj;
                int i = FireworksExplosion.initialState;
                // Returns the negation of the active flag, so an active view state gives false.
                return Boolean.valueOf(!viewState.active);
            case 16:
                ((unnamed.Environment) obj).getClass();
                // A new Accumulator is created on every call; the Environment is only
                // null-checked.
                return new ExpressionFactory.Accumulator();
            case 17:
                // Keeps set entries only while they contain the current timestamp and stores how many remain
                ProjectMap projectMap = (ProjectMap) obj;
                // Summary key under which the number of surviving entries is stored.
                Key key = TimeUtil.DEFAULT_KEY;
                Map entries = projectMap.getMap();
                Map map = projectMap.map;
                long count = 0;
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    Object value = entry.getValue();
                    // Entries whose value is not a Set are left alone and not counted.
                    if (value instanceof Set) {
                        Key entryKey = (Key) entry.getKey();
                        Set set = (Set) value;
                        // The timestamp is formatted anew for each entry rather than once for the
                        // whole loop.
                        String currentStamp = TimeUtil.formatTimestamp(System.currentTimeMillis());
                        // An entry whose set lacks the current stamp is removed from the backing
                        // map, after the map is marked changed.
                        if (!set.contains(currentStamp)) {
                            entryKey.getClass();
                            projectMap.markChanged();
                            map.remove(entryKey);
                        } else {
                            // A surviving entry's set is replaced by an unmodifiable set holding
                            // only the current stamp, so {a, b, now} becomes {now}.
                            HashSet currentSet = new HashSet(1);
                            Objects.requireNonNull(currentStamp);
                            if (!currentSet.add(currentStamp)) {
                                ErrorUtil.fail(currentStamp, "duplicate element: ");
                                return null;
                            }
                            projectMap.put(entryKey, Collections.unmodifiableSet(currentSet));
                            count++;
                        }
                    }
                }
                // With no survivors the summary key is removed; otherwise the count is stored as a
                // Long, for example three set entries of which two hold the stamp leave 2 under
                // the summary key.
                if (count == 0) {
                    key.getClass();
                    projectMap.markChanged();
                    map.remove(key);
                } else {
                    projectMap.put(key, Long.valueOf(count));
                }
                return null;
            case 18:
                ((Owner) obj).getClass();
                // Telemetry is initialised through the registry before a new ProjectMap is
                // returned.
                Registry.get(Telemetry.class).init();
                Process.myPid();
                return new ProjectMap(true);
            case 19:
                ((List) obj).getClass();
                return new ListFunction(12, (List) obj);
            case 20:
                ((List) obj).getClass();
                return new ListFunction(11, (List) obj);
            case 21:
                ((List) obj).getClass();
                // IsNull takes exactly one argument, which becomes the evaluator NullCheck tests;
                // the trailing 1 here and 0 in case 22 separate IsNull from IsNotNull.
                if (((List) obj).size() == 1) {
                    return new NullCheck((Evaluator) ((List) obj).get(0), 1);
                }
                Log2.error("IsNull function should have exactly 1 params, but %d were given.", Integer.valueOf(((List) obj).size()));
                // Throwing null raises NullPointerException after the error is logged, so a wrong
                // argument count surfaces as an exception rather than a null result.
                throw null;
            case 22:
                ((List) obj).getClass();
                if (((List) obj).size() == 1) {
                    return new NullCheck((Evaluator) ((List) obj).get(0), 0);
                }
                Log2.error("IsNotNull function should have exactly 1 params, but %d were given.", Integer.valueOf(((List) obj).size()));
                throw null;
            case 23:
                // Marks the shape closed when its first and last points are equal
                ShapeElement shapeElement = (ShapeElement) obj;
                int i2 = CanvasEditorViewModel.gridSize;
                shapeElement.getClass();
                JoinedShape joinedShape;
                if (shapeElement instanceof JoinedShape) {
                    joinedShape = (JoinedShape) shapeElement;
                } else {
                    joinedShape = null;
                }
                // For a JoinedShape every point is written back through setPointDirect with its
                // own current value before the closed test runs.
                if (joinedShape != null) {
                    int pointCount = joinedShape.getPointCount();
                    for (int i3 = 0; i3 < pointCount; i3++) {
                        joinedShape.setPointDirect(i3, joinedShape.getPoint(i3));
                    }
                }
                int pointCount2 = shapeElement.getPointCount();
                // A shape counts as closed only when it has at least one point and the first point
                // equals the last; a one-point shape compares point 0 with itself and so is
                // closed.
                boolean closed = pointCount2 > 0 && StringEquality.areEqual(shapeElement.getPoint(0), shapeElement.getPoint(pointCount2 - 1));
                shapeElement.closed = closed;
                if (closed) {
                    shapeElement.closed = true;
                }
                // The path is rebuilt after the closed flag is set, then the edit is committed.
                shapeElement.updatePath(shapeElement.path, true, shapeElement.curved);
                shapeElement.commitEdit();
                return unit;
            case 24:
                // Restores the saved fill and stroke colors and gradients
                ShapeElement shapeElement2 = (ShapeElement) obj;
                shapeElement2.fillColor = shapeElement2.savedFillColor;
                shapeElement2.strokeColor = shapeElement2.savedStrokeColor;
                // Gradient colours are copied into the existing live arrays rather than replacing
                // the gradient objects, and the saved array's length drives the loop, so the live
                // array must be at least that long.
                Gradient gradient2 = shapeElement2.fillGradient;
                if (gradient2 != null) {
                    Gradient gradient3 = shapeElement2.savedFillGradient;
                    int[] savedColors = gradient3.colors;
                    int i4 = 0;
                    for (int color : savedColors) {
                        gradient2.colors[i4] = color;
                        i4++;
                    }
                    // Refresh is called after copying so the gradient picks up the changed
                    // colours.
                    gradient2.refresh();
                }
                // When a live gradient is null the saved one is ignored; when it is present the
                // saved gradient is read without a null check.
                Gradient gradient4 = shapeElement2.strokeGradient;
                if (gradient4 != null) {
                    Gradient gradient5 = shapeElement2.savedStrokeGradient;
                    int i5 = 0;
                    for (int color : gradient5.colors) {
                        gradient4.colors[i5] = color;
                        i5++;
                    }
                    gradient4.refresh();
                }
                return unit;
            case 25:
                shapeElement = (ShapeElement) obj;
                shapeElement.getClass();
                // Colours are read from the root returned by unwrapToRoot, not from the element
                // passed in.
                ShapeElement shapeElementUnwrapGroup = (ShapeElement) MainFragment.unwrapToRoot(shapeElement);
                // Each TabSpec pairs the current colour and gradient with the saved ones; the last
                // argument is 1 for fill, 0 for stroke and 2 for shadow, and shadow tabs carry no
                // gradient.
                TabSpec tabSpec = new TabSpec(shapeElementUnwrapGroup, new Pair2(shapeElementUnwrapGroup.fillColor, shapeElementUnwrapGroup.fillGradient), new Pair2(shapeElementUnwrapGroup.savedFillColor, shapeElementUnwrapGroup.savedFillGradient), 1);
                TabSpec tabSpec2 = new TabSpec(shapeElementUnwrapGroup, new Pair2(shapeElementUnwrapGroup.strokeColor, shapeElementUnwrapGroup.strokeGradient), new Pair2(shapeElementUnwrapGroup.savedStrokeColor, shapeElementUnwrapGroup.savedStrokeGradient), 0);
                TabSpec tabSpec3 = new TabSpec(shapeElementUnwrapGroup, new Pair2(shapeElementUnwrapGroup.shadowColor, null), new Pair2(shapeElementUnwrapGroup.savedShadowColor, null), 2);
                ArrayList tabs = new ArrayList(3);
                // The nested conditional picks fill at index 0, shadow at index 1 and stroke at
                // index 2, so the list order is fill, shadow, stroke.
                for (int i7 = 0; i7 < 3; i7++) {
                    tabs.add(i7 != 0 ? i7 != 1 ? tabSpec2 : tabSpec3 : tabSpec);
                }
                return tabs;
            case 26:
                ((List) obj).getClass();
                // Parameters must come in pairs: four are accepted, while three are logged and
                // raise NullPointerException.
                if (((List) obj).size() % 2 == 0) {
                    return new ListFunction(14, (List) obj);
                }
                Log2.error("Function should have even number of params, but %d were given.", Integer.valueOf(((List) obj).size()));
                throw null;
            case 27:
                unnamed.Environment environment = (unnamed.Environment) obj;
                environment.getClass();
                // Wraps whatever EnvironmentReader reads from the environment in a new Holder.
                return new Holder(EnvironmentReader.read(environment));
            case 28:
                // Behaves exactly like case 0, returning the base context only for a
                // ContextWrapper.
                Context context2 = (Context) obj;
                context2.getClass();
                if (context2 instanceof ContextWrapper) {
                    return ((ContextWrapper) context2).getBaseContext();
                }
                return null;
            default:
                ScopeRef scopeRef = (ScopeRef) obj;
                scopeRef.getClass();
                // Returns the frame only when its owner id matches the target id; a mismatch or a
                // null frame gives null.
                Frame ownerFrame = scopeRef.frame;
                if (ownerFrame != null) {
                    boolean sameOwner = ownerFrame.owner.id == scopeRef.target.id;
                    if (!sameOwner) {
                        ownerFrame = null;
                    }
                }
                return ownerFrame;
        }
    }
}
