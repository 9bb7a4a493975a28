// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MessageBuilder, ProtoSettings, ScopedWrapperB.
package unnamed;

public class OwnerBase extends WrappedMessage {
    public static void registerDefaultInstance(Class a0, Object a1) { }
}
