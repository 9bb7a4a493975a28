// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of IpcClient.
package unnamed;

public class MalformedVarintException extends RuntimeException {
}
