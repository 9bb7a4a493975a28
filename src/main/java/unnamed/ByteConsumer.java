/*
 * Adapts a ByteProcessor to the Consumer interface. apply casts its argument to a byte array and
 * passes it to process with fresh ProcessOptions, and the mode fixed at construction chooses the
 * final boolean.
 */
package unnamed;

public final class ByteConsumer implements Consumer {
    public final int mode;
    public final ByteProcessor processor;

    public ByteConsumer(ByteProcessor processor, int index) {
        this.mode = index;
        this.processor = processor;
    }

    @Override
    public final Object apply(Object object0) {
        int index = this.mode;
        ByteProcessor byteProcessor = this.processor;
        byte[] byteArray = (byte[])object0;
        // Mode 0 passes false; every other mode, negative ones included, passes true.
        switch(index) {
            case 0: {
                byteProcessor.process(new ProcessOptions(), byteArray, false);
                break;
            }
            default: {
                byteProcessor.process(new ProcessOptions(), byteArray, true);
            }
        }

        // apply returns null in both modes.
        return null;
    }
}
