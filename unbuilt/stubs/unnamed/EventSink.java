// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface EventSink {
    default void onRefresh() { }
    default void onEvent(EventPayload a0) { }
    default void onConnectionSuspended(int a0) { }
    default void onConnected() { }
}
