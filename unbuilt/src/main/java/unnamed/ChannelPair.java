/*
 * Groups a name, a Transport, ChannelOptions and a mutable ChannelState with two Channel objects,
 * tagged 0 and 1, that are each given this pair.
 */
package unnamed;

public final class ChannelPair {
    public final String name;
    /**
     * Field initializers run before the constructor body, so both channels receive the pair while
     * name, transport and options are still null.
     */
    public final Channel readChannel = new Channel(this, (byte) 0);
    public final Transport transport;
    public ChannelState state;
    public final Channel writeChannel = new Channel(this, (byte) 1);
    public final ChannelOptions options;

    public ChannelPair(String name, Transport transport, ChannelOptions options) {
        this.name = name;
        this.transport = transport;
        this.options = options;
    }
}
