// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of EnvelopeMessage, ProtoMessage, VectorDrawableLoader.
package unnamed;

public class ExtensionLookup {
}
