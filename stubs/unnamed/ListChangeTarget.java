// Stand-in for Firebase Auth and Firestore, Material NavigationView and AndroidX internals, used only by a library role of MultiHandler.
package unnamed;

public interface ListChangeTarget {
    default void dispatchChange(int a0, Object a1, int a2) { }
    default void notifyRangeChanged(int a0, int a1) { }
    default void notifyItemMoved(int a0, int a1) { }
    default void notifyItemRangeChanged(int a0, int a1) { }
}
