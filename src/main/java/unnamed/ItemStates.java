package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Before and after copies of the items an edit changed: the before copies come from the editor's
 * snapshots (item to copy taken at touch start), the after copies are taken when the step is made.
 */
final class ItemStates {

    private final HashMap<PathItem, PathItem> before = new HashMap<>();
    private final HashMap<PathItem, PathItem> after = new HashMap<>();

    ItemStates(Map snapshots) {
        if (snapshots == null) {
            return;
        }
        for (Object o : snapshots.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            PathItem item = (PathItem) entry.getKey();
            before.put(item, (PathItem) entry.getValue());
            after.put(item, item.copy(false));
        }
    }

    private static void apply(HashMap<PathItem, PathItem> states) {
        for (Map.Entry<PathItem, PathItem> entry : states.entrySet()) {
            PathItem item = entry.getKey();
            PathItem state = entry.getValue();
            if (item.getPointCount() == state.getPointCount()) {
                item.copyFrom(state);
                item.setStrokeWidth(state.strokeWidth);
                item.commitEdit();
            }
        }
    }

    void undo() {
        apply(before);
    }

    void redo() {
        apply(after);
    }

    void dispose() {
        for (PathItem copy : after.values()) {
            copy.release();
        }
    }
}
