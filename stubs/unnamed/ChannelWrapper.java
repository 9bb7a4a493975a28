// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ChannelWrapper {
    public ChannelWrapper.Channel channel;
    public static class Channel {
        public ChannelState getState() { return null; }
    }
    public void watch(ChannelState a0, StateListener a1) { }
}
