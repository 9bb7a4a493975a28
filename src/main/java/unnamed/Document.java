package unnamed;

import android.app.Application;
import android.graphics.RectF;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.MyApp;

import java.util.ArrayList;

/**
 * The editor screen's view model: what is selected on the canvas and which editing mode the screen
 * is in. The selected item is kept under each name its readers use (selected, selectedItem,
 * selectedPath, currentPath, and the canvas view model's activeTool), always together through setSelectedItem; the multi-selection is one
 * list under several names.
 */
public class Document extends Presenter {

    public PathItem selected, selectedItem, selectedPath, currentPath, itemInEdition;

    public final ArrayList<PathItem> selection = new ArrayList<>();
    public final ArrayList<PathItem> selectedItems = selection, selectedList = selection, selectedPaths = selection,
            selectedElements = selection;

    /** Box of the multi-selection; selectionBox is the same object. */
    public final SelectionBounds selectionBounds = new SelectionBounds(3);
    public final SelectionBounds selectionBox = selectionBounds;

    /** Editing mode of the screen (fill colour 5, stroke colour 6, canvas fill 8, ...), -1 for none. */
    public int mode = -1;
    public boolean creating, editMode, multiSelection, groupSelected;
    public boolean busy, dirty, pendingSave, applying, applyPending, pending, pendingRefresh, needsRedraw;
    public boolean gradientActive, gradientOpen, pathMode, isEditing, isTouching;
    public boolean hasSource, toolPanelOpen, uniformStroke;
    public int selectedColorIndex, sizeIndex;
    public float sliderValue, scale = 1.0f, zoom = 1.0f;
    public Object pendingTask;
    public final ArrayList<PathItem> pendingPaths = new ArrayList<>();
    public GradientPaint pendingGradient;
    /** Box and line spacing of the text being edited, as they were when the edit opened (for its cancel). */
    public final RectF savedLayout = new RectF();
    public float savedOffset;
    /** Name the project was last saved under; notifyOnSave is set by Save and Save as, so the save reports its name. */
    public String projectName;
    public boolean notifyOnSave;

    public Document(Application application) {
        super(application);
    }

    public final boolean isMode(int mode) {
        return this.mode == mode;
    }

    public final boolean hasMode(int mode) {
        return isMode(mode);
    }

    public final boolean hasOption(int mode) {
        return isMode(mode);
    }

    public final boolean hasFlag(int mode) {
        return isMode(mode);
    }

    public final void setSelectedItem(PathItem item) {
        PathItem previous = selected;
        selected = item;
        selectedItem = item;
        selectedPath = item;
        currentPath = item;
        itemInEdition = item;
        // The canvas view model knows the same item as its active tool (point options, adding points);
        // it is reached through the item's application, the one the item was made in.
        PathItem known = item != null ? item : previous;
        MainActivity activity = known == null ? null : ((MyApp) known.context.getApplicationContext()).mainActivity;
        if (activity != null) {
            activity.getVm().setActiveTool((ShapeElement) item);
        }
    }

    /** Makes item the only selected item. */
    public final void select(PathItem item) {
        selection.clear();
        setSelectedItem(item);
    }
}
