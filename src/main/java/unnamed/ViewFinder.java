package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view among the direct children of a root (and below them) by id, as view bindings do:
 * null when the root is not a group or no child holds the id.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static View findChildView(View rootView, int id) {
        return find(rootView, id);
    }

    public static View findChildViewById(View rootView, int id) {
        return find(rootView, id);
    }

    public static View findChildById(View rootView, int id) {
        return find(rootView, id);
    }
}
