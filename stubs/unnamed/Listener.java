// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface Listener {
    default LoadResult handle(Request a0) { return null; }
    default void configure(boolean a0, android.content.Context a1, EventContext a2) { }
    default void accept(Object a0) { }
}
