// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MainActivityTask implements kotlin.jvm.functions.Function2 {
    public MainActivityTask(Object a0, Object a1, int a2) {}
    public MainActivityTask() {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
