// Stand-in for a kotlinx-coroutines child-job internal that only the flow-invariant role of
// DispatchFunction (kind 4) uses; the plainest form that lets that code compile.
package unnamed;

public interface Child extends kotlinx.coroutines.Job {
}
