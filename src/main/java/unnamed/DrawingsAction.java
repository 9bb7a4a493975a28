package unnamed;

import com.pellania.fragments.MyDrawingsFragment;

/**
 * The My drawings screen's callbacks without arguments, picked by kind: 0 after the list changed
 * (empty-state message and grant button), 1 deletes the selected drawings once the delete is
 * confirmed, 2 after a mark was toggled (toolbar items for the selection).
 */
public final class DrawingsAction implements LogSink {
    public final MyDrawingsFragment fragment;
    public final int kind;

    public DrawingsAction(MyDrawingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.updateEmptyState();
                break;
            case 1:
                fragment.deleteDrawings(((DrawingsViewModel) fragment.getPresenter()).getSelected());
                break;
            default:
                fragment.updateSelectionActions();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
