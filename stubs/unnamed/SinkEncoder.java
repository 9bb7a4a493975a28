// Stand-in for media and logging library internals: the encoder built over a LogSink (the role the
// Kotlin-lazy stand-in LazyValue does not carry), used only by a library role of MiscUtils.
package unnamed;

public class SinkEncoder implements Encoder {
    public SinkEncoder(LogSink sink) {}
}
