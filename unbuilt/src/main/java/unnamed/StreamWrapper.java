/*
 * Wraps a StreamSource, leaving all behaviour to StreamWrapperBase.
 */
package unnamed;

public final class StreamWrapper extends StreamWrapperBase {
    public StreamWrapper(StreamSource streamSource) {
        super(streamSource);
    }
}
