// Stand-in for the renamed protocol buffers buffer pool that Utf8Support builds: only its constructor is used.
package unnamed;

public final class BytePool {
    public final int size;

    public BytePool(int size) {
        this.size = size;
    }
}
