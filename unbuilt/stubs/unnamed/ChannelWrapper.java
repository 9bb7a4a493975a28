// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ChannelWrapper {
    public ChannelWrapper.Channel channel;
    public static class Channel {
        public ChannelState getState() { return null; }
    }
    public void watch(ChannelState a0, StateListener a1) { }
}
