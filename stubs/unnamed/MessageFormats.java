// Stand-in for protocol buffers (protobuf-lite) internals, used only by a library role of MiscUtils.
package unnamed;

public class MessageFormats {
    public static String appendNumber(int number, String prefix, StringBuilder builder) { return builder.append(prefix).append(number).toString(); }
}
