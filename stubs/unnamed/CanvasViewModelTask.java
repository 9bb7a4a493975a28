// Stand-in for the IO-dispatcher task body that SuspendWorker mode 3 runs for a CanvasViewModel. Nothing starts mode 3 and no caller tells the job, so it does nothing.
package unnamed;

public class CanvasViewModelTask implements kotlin.jvm.functions.Function2 {
    public CanvasViewModelTask(Object a0, Object a1, int a2) {}
    public CanvasViewModelTask() {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
