// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MessageSchema.
package unnamed;

public class ExtensionSource {
}
