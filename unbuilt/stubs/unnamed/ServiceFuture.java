// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceFuture {
    public ServiceFuture(Object a0, String a1, com.google.common.util.concurrent.ListenableFuture a2) {}
    public ServiceFuture() {}
    public void addListener(ListenerAction a0, ServiceExecutor a1) { }
}
