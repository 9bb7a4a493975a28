// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class StreamEncoder implements Encoder {
    public StreamEncoder() {}
    public LogSink sink;
    public EncoderOptions options;
}
