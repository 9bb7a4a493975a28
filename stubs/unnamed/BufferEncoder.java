// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class BufferEncoder implements Encoder {
    public BufferEncoder() {}
    public LogSink sink;
    public EncoderOptions options;
}
