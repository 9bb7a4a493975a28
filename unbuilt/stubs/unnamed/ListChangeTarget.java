// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface ListChangeTarget {
    default void dispatchChange(int a0, Object a1, int a2) { }
    default void notifyRangeChanged(int a0, int a1) { }
    default void notifyItemMoved(int a0, int a1) { }
    default void notifyItemRangeChanged(int a0, int a1) { }
}
