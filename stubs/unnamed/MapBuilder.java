// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MessageBuilder, PassthroughWrapper, ProtoBuilderWrapper.
package unnamed;

public class MapBuilder {
    public MapBuilder(OwnerBase a0) {}
    public MapBuilder() {}
    // The message being built; copyOnWrite and build hand it on as it is.
    public Object instance;
    public void copyOnWrite() { }
    public Object build() { return instance; }
}
