// Stand-in for the renamed library options that ByteConsumer passes to a ByteProcessor (no member of it is used).
package unnamed;

public class ProcessOptions {
}
