/*
 * Undoable command that merges two shapes in a list into one joined shape and splits them back
 * again. execute takes the pair's start and end shapes out of items, points their mirror at the
 * pair, moves the pair's children to it and appends the pair. undo reverses each of these steps
 * and puts both shapes back at their recorded indices. When a selection already exists, both
 * directions also move the selection and reset the editor's pressed index.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MyApp;

import java.util.ArrayList;
import java.util.List;

public final class SwapPairAction extends Command
{
    /**
     * Stored as a JoinedShape but read through ShapeElement locals, so startShape, endShape and
     * children are reached as ShapeElement fields.
     */
    public final JoinedShape pair;
    /**
     * Positions of the start and end shapes in items, used only by undo to reinsert them.
     */
    public final int fromIndex;
    public final int toIndex;
    /**
     * When set, the matching shape gets clearPoints(true) in both execute and undo.
     */
    public final boolean hideFirst;
    public final boolean hideSecond;
    public final List items;
    /**
     * Picks which restored shape undo selects: end when true, start when false.
     */
    public final boolean useSecond;

    public SwapPairAction(final MyApp context, final JoinedShape pair, final int fromIndex, final int toIndex, final boolean hideFirst, final boolean hideSecond, final List items, final boolean useSecond) {
        super(context, null);
        this.pair = pair;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.hideFirst = hideFirst;
        this.hideSecond = hideSecond;
        this.items = items;
        this.useSecond = useSecond;
    }
    
    @Override
    public final void execute() {
        final ShapeElement pair = this.pair;
        final ShapeElement start = pair.startShape;
        final ShapeElement end = pair.endShape;
        this.items.remove(start);
        this.items.remove(end);
        if (this.hideFirst) {
            start.clearPoints(true);
        }
        if (this.hideSecond) {
            end.clearPoints(true);
        }
        start.mirror = pair;
        end.mirror = pair;
        final ArrayList children = pair.children;
        if (children != null) {
            final int size = children.size();
            int index = 0;
            while (index < size) {
                final ShapeElement child = (ShapeElement) children.get(index);
                index++;
                child.parent = pair;
            }
        }
        // The pair always goes to the end of items, whatever fromIndex and toIndex are.
        this.items.add(pair);
        final BaseFragment fragment = this.getFragment();
        // Selection moves to the pair only if something was already selected, and only then is the
        // canvas editor's pressedIndex reset to -1.
        if (fragment != null && ((Document) fragment.getViewModel()).selected != null) {
            ((Document) fragment.getViewModel()).select(pair);
            final MainFragment mainFragment = this.getFragment();
            if (mainFragment != null) {
                final ShapeEditor view = mainFragment.getCanvasState();
                if (view != null) {
                    view.pressedIndex = -1;
                }
            }
        }
    }
    
    @Override
    public final void undo() {
        final ShapeElement pair = this.pair;
        final ShapeElement start = pair.startShape;
        final ShapeElement end = pair.endShape;
        this.items.remove(pair);
        if (this.hideFirst) {
            start.clearPoints(true);
        }
        if (this.hideSecond) {
            end.clearPoints(true);
        }
        start.mirror = null;
        end.mirror = null;
        start.updatePath(start.path, true, start.curved);
        end.updatePath(end.path, true, end.curved);
        start.commitEdit();
        end.commitEdit();
        // Each child goes back to the shape whose own children list holds it, reversing execute's
        // move to the pair.
        final ArrayList startChildren = start.children;
        if (startChildren != null) {
            final int size = startChildren.size();
            int index = 0;
            while (index < size) {
                final ShapeElement child = (ShapeElement) startChildren.get(index);
                index++;
                child.parent = start;
            }
        }
        final ArrayList endChildren = end.children;
        if (endChildren != null) {
            final int size = endChildren.size();
            int index = 0;
            while (index < size) {
                final ShapeElement child = (ShapeElement) endChildren.get(index);
                index++;
                child.parent = end;
            }
        }
        // Inserting in ascending index order keeps the first insert from shifting the second. With
        // fromIndex 2 and toIndex 5, start lands at 2 and end then lands at 5.
        if (this.fromIndex < this.toIndex) {
            this.items.add(this.fromIndex, start);
            this.items.add(this.toIndex, end);
        }
        else {
            // Here end goes in first, at the smaller toIndex. Each index is checked against the
            // current size, so an out-of-range value skips that shape instead of throwing. With
            // equal indices, start is inserted second at the same spot and ends up just before
            // end.
            if (this.toIndex <= this.items.size() && this.toIndex >= 0) {
                this.items.add(this.toIndex, end);
            }
            if (this.fromIndex <= this.items.size() && this.fromIndex >= 0) {
                this.items.add(this.fromIndex, start);
            }
        }
        final BaseFragment fragment = this.getFragment();
        if (fragment != null && ((Document) fragment.getViewModel()).selected != null) {
            ((Document) fragment.getViewModel()).select(this.useSecond ? end : start);
            final MainFragment mainFragment = this.getFragment();
            if (mainFragment != null) {
                final ShapeEditor view = mainFragment.getCanvasState();
                if (view != null) {
                    view.pressedIndex = -1;
                }
            }
        }
    }
}
