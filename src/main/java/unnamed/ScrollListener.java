package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.fragments.MyProjectsFragment;

/**
 * Tells a list screen whether its list is scrolling, so a search typed meanwhile waits for the
 * scroll to stop: kind 1 the drawings screen, kind 2 the projects screen.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object fragment;
    public final byte kind;

    public ScrollListener(Object fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        if (kind == 1) {
            ((MyDrawingsFragment) fragment).pendingRefresh = scrolling;
        } else {
            ((MyProjectsFragment) fragment).inSearchMode = scrolling;
        }
    }
}
