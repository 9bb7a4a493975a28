// Stand-in for gRPC and Play services client internals, used only by a library role of DriveApiClient, GrpcCallProvider, LooperClient.
package unnamed;

public class ConnectionListener {
    public ConnectionListener(GrpcCallProvider a0) {}
    public ConnectionListener() {}
}
