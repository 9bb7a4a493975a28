/*
 * Holds canvas editing state in a view model built with the Application. Most fields are public
 * and have no accessors. The only logic here moves the gb active flag when the tool changes, plus
 * a numeric check of the current tool id.
 */
package unnamed;

import android.app.Application;
import android.graphics.RectF;

import java.util.ArrayList;

public final class CanvasViewModel extends AppViewModel {
    public final ArrayList layers = new ArrayList<>();
    public final sg2 undoStack = new sg2(7);

    public final RectF bounds = new RectF();
    public boolean isDirty;
    public String selectedName;
    public boolean isSelecting;
    public Gradient selectedShape;
    public int selectedIndex;
    public boolean isLocked;
    public boolean isVisible;
    public boolean isHovering;
    public float touchX;

    public CanvasViewModel(Application application) {
        super(application);
    }

    public ShapeElement activeTool;

    public float touchY;
    public boolean isMultiTouch;

    public boolean isDragging;

    // Moves the active flag from the previous tool to the new one.
    public final void setActiveTool(ShapeElement value) {
        ShapeElement previous = this.activeTool;
        // A previous tool that is null or is not a gb is left as it is, while the new value is
        // stored whatever its type, null included.
        gb prevShape = previous instanceof gb ? (gb) previous : null;
        if (prevShape != null) {
            prevShape.active = false;
        }
        this.activeTool = value;
        gb newTool = value instanceof gb ? (gb) value : null;
        if (newTool != null) {
            newTool.active = true;
        }
    }

    /**
     * Compares the id against currentTool and does not look at activeTool.
     */
    public final boolean isCurrentTool(int toolId) {
        return currentTool == toolId;
    }
}
