package unnamed;

import android.content.Context;

import com.pellania.vectorassetcreator.MyApp;

import java.util.List;

/**
 * An item moved one place up or down among the items of its layer (or among its parent's
 * children). Made before the move, it keeps the index the item had; undo puts it back there and
 * redo at the index it had when undone.
 */
public class ZOrderAction extends EditAction {

    public final Context context;
    public final boolean up;
    public final int kind;
    private final int from;
    private int to;

    public ZOrderAction(Context context, PathItem item, boolean up, int kind) {
        this.context = context;
        this.target = item;
        this.up = up;
        this.kind = kind;
        this.from = owner().indexOf(item);
    }

    private List owner() {
        if (target.parent != null) {
            return target.parent.children;
        }
        return ((MyApp) context).mainActivity.getVm().layerList;
    }

    /** Puts the item at index i of its list. */
    private void step(int i) {
        List list = owner();
        int position = list.indexOf(target);
        if (position < 0) {
            return;
        }
        list.remove(position);
        list.add(i, target);
    }

    @Override
    public void undo() {
        to = owner().indexOf(target);
        step(from);
    }

    @Override
    public void redo() {
        step(to);
    }
}
