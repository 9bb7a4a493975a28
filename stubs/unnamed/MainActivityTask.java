// Stand-in for the IO-dispatcher task body that SuspendWorker mode 4 runs for MainActivity. Nothing starts mode 4 and no caller tells the job, so it does nothing.
package unnamed;

public class MainActivityTask implements kotlin.jvm.functions.Function2 {
    public MainActivityTask(Object a0, Object a1, int a2) {}
    public MainActivityTask() {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
