// Stand-in for the idle state of a kotlinx.coroutines flow-sharing state (renamed library internal)
// that only a library role of the merged DrawingMaintenanceCoroutine uses.
package unnamed;

public final class IdleFlowState extends FlowState {
    public static final IdleFlowState INSTANCE = new IdleFlowState();
}
