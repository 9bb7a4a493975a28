// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public interface ErrorCallback {
    // The error-forwarding role of the merged TypedHolder (remote errors, failure messages).
    default void forward(RemoteError a0) { }
    default void onFailed(String a0) { }
}
