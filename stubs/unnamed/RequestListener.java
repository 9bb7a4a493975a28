// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider, NoOpCallbackHandler, TypedHolder2.
package unnamed;

public class RequestListener implements Runnable {
    public RequestListener(int a0, GrpcCallProvider a1, ServiceFuture a2) {}
    public RequestListener() {}
    public void run() { }
}
