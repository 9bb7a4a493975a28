// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class StatusListener {
    public StatusListener(GrpcCallProvider a0) {}
    public StatusListener() {}
}
