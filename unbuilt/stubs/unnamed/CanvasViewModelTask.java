// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class CanvasViewModelTask implements kotlin.jvm.functions.Function2 {
    public CanvasViewModelTask(Object a0, Object a1, int a2) {}
    public CanvasViewModelTask() {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
