package unnamed;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A gradient stop picked in the colour panel's stop list: it becomes the stop being edited. */
public final class SelectionCallback implements Function1<Object, Object> {
    public final MainFragment fragment;

    public SelectionCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object index) {
        fragment.updateSizeSelection((Integer) index, false);
        return Unit.INSTANCE;
    }
}
