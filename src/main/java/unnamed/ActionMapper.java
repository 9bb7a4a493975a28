package unnamed;

import com.pellania.fragments.MainFragment;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Maps a path whose hue tool is committed (kind 23) to its history steps: its fill and its stroke
 * going from the colours kept in backup when the tool opened to the ones it has now (its gradients
 * copied, as a later hue shift turns the shape's own gradient in place).
 */
public final class ActionMapper implements Function1<PathItem, Object> {
    public final MainFragment fragment;
    public final byte kind;

    public ActionMapper(MainFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(PathItem path) {
        ArrayList<EditAction> list = new ArrayList<>();
        PathItem from = path.backup;
        if (from != null) {
            list.add(new SelectionBounds(path, new Pair(path.fillColor, path.fillGradient == null ? null : path.fillGradient.copy()),
                    new Pair(from.fillColor, from.fillGradient), true));
            list.add(new SelectionBounds(path, new Pair(path.strokeColor, path.strokeGradient == null ? null : path.strokeGradient.copy()),
                    new Pair(from.strokeColor, from.strokeGradient), false));
        }
        return list;
    }
}
