// Stand-in for a kotlinx.coroutines flow-sharing state (renamed library internal) that only a
// library role of the merged DrawingMaintenanceCoroutine uses: the plainest form that compiles.
package unnamed;

public abstract class FlowState {
}
