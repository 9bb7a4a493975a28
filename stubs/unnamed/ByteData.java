// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of ProtoConfigMessage, ProtoMessage.
package unnamed;

public class ByteData {
    public static ByteData EMPTY = new ByteData();
}
