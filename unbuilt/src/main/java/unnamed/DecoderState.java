/*
 * Decoder state built on a DecoderSource: it creates the input and output buffers up front, while
 * the flags, mode and row count start at Java defaults.
 */
package unnamed;

public final class DecoderState extends BaseDecoder {
    public boolean flagA;
    public boolean flagB;
    public final Buffer2 inputBuffer;
    public int mode;
    public final Buffer2 outputBuffer;
    public int rowCount;

    public DecoderState(DecoderSource decoderSource) {
        super(decoderSource);
        this.inputBuffer = new Buffer2(AbstractFutureSupport.DEFAULT);
        this.outputBuffer = new Buffer2(4);
    }
}
