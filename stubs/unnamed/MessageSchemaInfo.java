// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of ProtoMessage, ProtoSettings.
package unnamed;

public class MessageSchemaInfo {
    public MessageSchemaInfo(Object a0, String a1, Object[] a2) {}
    public MessageSchemaInfo() {}
}
