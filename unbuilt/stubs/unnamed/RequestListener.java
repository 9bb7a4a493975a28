// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RequestListener implements Runnable {
    public RequestListener(int a0, GrpcCallProvider a1, ServiceFuture a2) {}
    public RequestListener() {}
    public void run() { }
}
