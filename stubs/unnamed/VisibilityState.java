// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

/** A view's visibility as the fragment library's transition code names it. */
public enum VisibilityState {
    VISIBLE, INVISIBLE, GONE
}
