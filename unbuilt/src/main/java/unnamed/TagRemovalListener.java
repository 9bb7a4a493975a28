/*
 * When a child attaches, removes its tag from the owner's pending tags, and only if the tag was
 * pending it adds the owner's lifecycle observer to the child. In every case the tag's entry is
 * then removed from activeFragments.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TagRemovalListener implements ChildAttachListener {
    public final FragmentTracker owner;

    public TagRemovalListener(FragmentTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onChildAttached(NavHost navHost, FragmentHost fragmentHost) {
        FragmentTracker tracker = this.owner;
        if (TaskSupport.asMutableCollection(tracker.pendingTags).remove(fragmentHost.tag)) {
            fragmentHost.lifecycle.addObserver(tracker.lifecycleObserver);
        }
        LinkedHashMap activeFragments = tracker.activeFragments;
        String tag = fragmentHost.tag;
        TaskSupport.asMutableMap(activeFragments);
        activeFragments.remove(tag);
    }
}
