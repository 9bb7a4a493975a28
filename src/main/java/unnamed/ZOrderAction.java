package unnamed;

import android.content.Context;

import com.pellania.vectorassetcreator.MyApp;

import java.util.List;

/**
 * An item moved one place up or down among the items of its layer (or among its parent's
 * children). Undo moves it back the other way.
 */
public class ZOrderAction extends EditAction {

    public final Context context;
    public final boolean up;
    public final int kind;

    public ZOrderAction(Context context, PathItem item, boolean up, int kind) {
        this.context = context;
        this.target = item;
        this.up = up;
        this.kind = kind;
    }

    private List owner() {
        if (target.parent != null) {
            return target.parent.children;
        }
        return ((MyApp) context).mainActivity.getVm().layerList;
    }

    /** Swaps the item with the next item of the same layer above (up) or below it. */
    private void step(boolean towardsEnd) {
        List list = owner();
        int position = list.indexOf(target);
        if (position < 0) {
            return;
        }
        int i = position;
        do {
            i += towardsEnd ? 1 : -1;
        } while (i >= 0 && i < list.size() && ((PathItem) list.get(i)).zOrder != target.zOrder);
        if (i >= 0 && i < list.size()) {
            list.remove(position);
            list.add(i, target);
        }
    }

    @Override
    public void undo() {
        step(!up);
    }

    @Override
    public void redo() {
        step(up);
    }
}
