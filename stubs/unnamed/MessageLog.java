// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MiscUtils.
package unnamed;

public class MessageLog {
    public static void logWithNumber(int number, String prefix, StringBuilder builder) { }
}
