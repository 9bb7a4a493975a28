// Stand-in for the renamed library processor that ByteConsumer hands its bytes to.
package unnamed;

public interface ByteProcessor {
    void process(ProcessOptions options, byte[] bytes, boolean last);
}
