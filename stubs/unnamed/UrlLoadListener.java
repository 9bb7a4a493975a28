// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface UrlLoadListener {
    default void onLoadError(LoadError a0) { }
    default void onPageLoaded(String a0, int a1, String a2, boolean a3) { }
}
