// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MessageBuilder, PassthroughWrapper, ProtoBuilderWrapper.
package unnamed;

public class MapBuilder {
    public MapBuilder(OwnerBase a0) {}
    public MapBuilder() {}
}
