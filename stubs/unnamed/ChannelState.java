// Stand-in for gRPC and Play services client internals, used only by a library role of ChannelPair, DriveApiClient, GrpcCallProvider.
package unnamed;

public class ChannelState {
    public static Object CONNECTING;
}
