/*
 * Records one reversible edit and replays it in either direction. Mode 0 swaps a path's stroke
 * cap, mode 1 its stroke join, and mode 2, handled in the default branch, a group of layer entries
 * that the canvas editor detaches or restores. For the paint modes, redo applies firstValue and
 * undo applies secondValue, so each constructor takes the new value first and the value to restore
 * second.
 */
package unnamed;

import android.graphics.Paint;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MyApp;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaintSettingAction extends Snapshot {
    public final Serializable firstValue;
    public final Serializable secondValue;
    /**
     * Set by the constructor: 0 for stroke cap, 1 for stroke join and 2 for the layer list, which
     * undo and redo handle in their default branch.
     */
    public final int mode;

    @Override
    public final void undo() {
        int currentMode = this.mode;
        Serializable value = this.secondValue;
        switch (currentMode) {
            default: {
                // Nothing happens if the fragment or its canvas state is null.
                MainFragment MainFragment = (MainFragment) this.getFragment();
                if (MainFragment != null) {
                    ShapeEditor editor = MainFragment.getCanvasState();
                    if (editor != null) {
                        for (SerializedRef layerEntry : (SerializedRef[]) value) {
                            // Each entry is put back through the editor from the saved list before
                            // its own undo runs, the reverse of the order redo uses.
                            editor.restoreChildren((ArrayList) this.firstValue, (ShapeElement) layerEntry.target);
                            layerEntry.undo();
                        }
                    }
                }
                return;
            }
            case 1: {
                this.target.strokeJoin = (Paint.Join) value;
                return;
            }
            case 0: {
                this.target.setStrokeCap((Paint.Cap) value);
            }
        }
    }

    @Override
    public final void redo() {
        int mode = this.mode;
        Serializable value = this.firstValue;
        switch (mode) {
            default: {
                MainFragment MainFragment = (MainFragment) this.getFragment();
                if (MainFragment != null) {
                    ShapeEditor editor = MainFragment.getCanvasState();
                    if (editor != null) {
                        for (SerializedRef layerEntry : (SerializedRef[]) this.secondValue) {
                            layerEntry.redo();
                            // The entry's redo runs first, then the editor detaches its target.
                            editor.detachChildren((ShapeElement) layerEntry.target);
                        }
                    }
                }
                return;
            }
            case 1: {
                this.target.strokeJoin = (Paint.Join) value;
                return;
            }
            case 0: {
                this.target.setStrokeCap((Paint.Cap) value);
            }
        }
    }

    public PaintSettingAction(PathShape path, Paint.Cap strokeCap, Paint.Cap strokeCapRestore) {
        // The path is the target that both paint modes change; no app object is kept.
        super(null, path);
        this.mode = 0;
        this.firstValue = strokeCap;
        this.secondValue = strokeCapRestore;
    }

    public PaintSettingAction(PathShape path, Paint.Join strokeJoin, Paint.Join strokeJoinRestore) {
        super(null, path);
        this.mode = 1;
        this.firstValue = strokeJoin;
        this.secondValue = strokeJoinRestore;
    }

    /**
     * Mode 2 relies on firstValue being an ArrayList and secondValue a SerializedRef array, as the
     * casts in undo and redo assume.
     */
    public PaintSettingAction(MyApp actCanvas, ArrayList arr, SerializedRef[] allRemove) {
        super(actCanvas, null);
        this.mode = 2;
        this.firstValue = arr;
        this.secondValue = allRemove;
    }
}
