/*
 * Draws a list of paths as a grid of square thumbnails and toggles an item's selected state when
 * its cell is tapped. Callers supply the list and the grid size through setPaths, setNColumns and
 * setNRows. Until paths is set, nothing is drawn and taps do nothing. Drawing and hit testing
 * share the same geometry (padding inset, thumbnail size, row-major order), so a tap on the n-th
 * drawn cell toggles the n-th item. A toggle changes the item in place, informs the listener and
 * redraws.
 */
package com.pellania.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.PathItem;

import kotlin.jvm.internal.Intrinsics;

import com.pellania.vectorassetcreator.R;

import java.util.List;

public final class PathPicker extends View {
    private int backgroundColor;
    /**
     * One rectangle is reused for every cell: drawGrid moves it across and down rather than
     * allocating a rect per cell, and its size stays thumbWidth by thumbHeight as set in init.
     */
    private final RectF cellRect;
    private GestureDetector gestureDetector;
    /**
     * nColumns and nRows start at zero, which draws no cells and puts every tap outside the grid
     * until the caller sets them.
     */
    private int nColumns;
    private int nRows;
    private final Paint paint;
    private PathPickerListener pathPickerListener;
    /**
     * The list is held by reference, so tapping a cell changes selection on the caller's own
     * items; null means there is nothing to show.
     */
    private List<PathItem> paths;
    /**
     * Every constructor calls init, which overwrites these defaults from dimension resources.
     */
    private float thumbWidth = 50.0f;
    private float thumbHeight = 50.0f;
    private float padding = 4.0f;

    public PathPicker(Context context) {
        super(context);
        this.paint = new Paint();
        this.cellRect = new RectF();
        Intrinsics.checkParameterIsNotNull(context, "context");
        init(context);
    }

    public PathPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.cellRect = new RectF();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        init(context);
    }

    public PathPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.cellRect = new RectF();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        init(context);
    }

    private final void init(Context context) {
        this.paint.setFilterBitmap(false);
        this.paint.setAntiAlias(false);
        // Cells are square because the height copies the width; padding is both the grid's inset
        // from the top-left corner and, divided by four, the stroke width of each cell outline.
        this.thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.path_thumb_width);
        this.thumbHeight = this.thumbWidth;
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.dp4);
        // API 23 added a getColor overload that takes a theme, and null is passed to it; older
        // devices use the single-argument form.
        this.backgroundColor = Build.VERSION.SDK_INT >= 23 ? context.getResources().getColor(R.color.dialog_bg, null) : context.getResources().getColor(R.color.dialog_bg);
        this.cellRect.set(0.0f, 0.0f, this.thumbWidth, this.thumbHeight);
        // onDown and onScroll only report their events as handled; selection changes only in
        // onSingleTapUp.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Toggles the tapped path and notifies the listener.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                float x = e.getX();
                float y = e.getY();
                if (PathPicker.this.getPaths() == null) {
                    return true;
                }
                // The hit uses the same padding offset and nColumns by nRows grid as drawing, and
                // taps outside the drawn cells are ignored. Example: padding 0, nColumns 3 and
                // thumbWidth 100, so a tap at (150, 120) maps to index 1*3+1 = 4.
                float cx = x - PathPicker.this.padding;
                float cy = y - PathPicker.this.padding;
                int columns = PathPicker.this.nColumns;
                int column = (int) (cx / PathPicker.this.thumbWidth);
                int row = (int) (cy / PathPicker.this.thumbHeight);
                if (cx < 0.0f || cy < 0.0f || column >= columns || row >= PathPicker.this.nRows) {
                    return true;
                }
                int index = row * columns + column;
                List<PathItem> list = PathPicker.this.getPaths();
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Grid cells past the end of the list are never drawn, and a tap on one of them
                // falls through here with no toggle and no callback.
                if (index < list.size()) {
                    list = PathPicker.this.getPaths();
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    PathItem path = list.get(index);
                    list = PathPicker.this.getPaths();
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Flips the item in place; the listener then receives this same item, so it
                    // can read isSelected to tell a select from a deselect.
                    path.setSelected(!list.get(index).isSelected());
                    PathPickerListener listener = PathPicker.this.getPathPickerListener();
                    if (listener != null) {
                        list = PathPicker.this.getPaths();
                        if (list == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        listener.onPathSelected(list.get(index));
                    }
                    PathPicker.this.invalidate();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Intrinsics.checkParameterIsNotNull(e1, "e1");
                Intrinsics.checkParameterIsNotNull(e2, "e2");
                return true;
            }
        });
        // Queues a redraw to run later on the UI thread instead of during construction.
        post(new Runnable() {
            @Override
            public final void run() {
                PathPicker.this.invalidate();
            }
        });
    }

    private final void drawBackground(Canvas canvas) {
        canvas.drawColor(this.backgroundColor);
    }

    private final void drawGrid(Canvas canvas) {
        // Starts at the top-left cell, inset by padding on both axes. Example: padding 8 and
        // thumbWidth 100 put the second column's cell at left 108, and its outline is 2 pixels
        // wide.
        this.cellRect.offsetTo(this.padding, this.padding);
        int rows = this.nRows;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int columns = this.nColumns;
            int column = 0;
            while (column < columns) {
                List<PathItem> list = this.paths;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Drawing stops once the list runs out. break only ends this row, but every later
                // row also breaks at once because index keeps its value.
                if (index >= list.size()) {
                    break;
                }
                this.paint.setColor(-16777216);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.padding / 4.0f);
                canvas.drawRect(this.cellRect, this.paint);
                list = this.paths;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Unselected cells get an extra fill over the outline, so selected cells stand out
                // by lacking it; the thumbnail is drawn last and sits on top.
                if (!list.get(index).isSelected()) {
                    this.paint.setColor(869059788);
                    this.paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(this.cellRect, this.paint);
                }
                list = this.paths;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                list.get(index).drawThumbnail(canvas, this.cellRect);
                this.cellRect.offset(this.thumbWidth, 0.0f);
                index++;
                column++;
            }
            // Returns to the left inset and moves down one row; offsetTo keeps the current top, so
            // the following offset adds exactly thumbHeight.
            this.cellRect.offsetTo(this.padding, this.cellRect.top);
            this.cellRect.offset(0.0f, this.thumbHeight);
        }
    }

    /**
     * Drops the list and the listener; after this onDraw paints nothing and taps are ignored until
     * setPaths is called again.
     */
    public final void reset() {
        this.paths = null;
        this.pathPickerListener = null;
    }

    public final int getNColumns() {
        return this.nColumns;
    }

    public final int getNRows() {
        return this.nRows;
    }

    public final PathPickerListener getPathPickerListener() {
        return this.pathPickerListener;
    }

    public final List<PathItem> getPaths() {
        return this.paths;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // When there are no paths, not even the background is painted.
        if (this.paths != null) {
            drawBackground(canvas);
            drawGrid(canvas);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            // The detector's own result is ignored and true is always returned, so this view keeps
            // every touch stream it receives; init sets gestureDetector from every constructor.
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setNColumns(int nColumns) {
        this.nColumns = nColumns;
    }

    public final void setNRows(int nRows) {
        this.nRows = nRows;
    }

    public final void setPathPickerListener(PathPickerListener pathPickerListener) {
        this.pathPickerListener = pathPickerListener;
    }

    /**
     * These setters request no redraw, so call invalidate after changing the paths or the grid
     * size.
     */
    public final void setPaths(List<PathItem> list) {
        this.paths = list;
    }

    public interface PathPickerListener {
        /**
         * Called after the tapped item's selection flips, for selecting and deselecting alike.
         */
        void onPathSelected(PathItem path);
    }
}
