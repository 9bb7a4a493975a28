// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: MyCoinsFragment.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface ResultCallback {
    default void invoke(Boolean a0) { }
    default Object invoke(Object a0) { return null; }
    default void onActivityResult(Object a0) { }
    default void onResult(Object a0) { }
    default void onSuccess(Object a0) { }
}
