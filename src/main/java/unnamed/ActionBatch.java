/*
 * Wraps a list of edit actions so the history can treat them as one EditAction, passing undo, redo
 * and dispose to every member.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Several history steps taken as one: undone last to first, redone first to last. */
public class ActionBatch extends EditAction {

    public final ArrayList<EditAction> actions = new ArrayList<>();

    public ActionBatch(List list) {
        // Each element of the raw list is cast to EditAction, so any other element throws
        // ClassCastException here.
        for (Object action : list) {
            actions.add((EditAction) action);
        }
        // An empty list leaves target unset.
        if (!actions.isEmpty()) {
            target = actions.get(0).target;
        }
    }

    @Override
    public void undo() {
        for (int i = actions.size() - 1; i >= 0; i--) {
            actions.get(i).undo();
        }
    }

    @Override
    public void redo() {
        for (EditAction action : actions) {
            action.redo();
        }
    }

    @Override
    public void dispose() {
        for (EditAction action : actions) {
            action.dispose();
        }
    }
}
