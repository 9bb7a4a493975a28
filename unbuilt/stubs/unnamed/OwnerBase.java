// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MessageBuilder, ProtoSettings, ScopedWrapperB.
package unnamed;

public class OwnerBase {
    public static void registerDefaultInstance(Class a0, ProtoSettings a1) { }
}
