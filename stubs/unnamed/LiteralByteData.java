// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of ProtoMessage.
package unnamed;

public class LiteralByteData extends ByteData {
}
