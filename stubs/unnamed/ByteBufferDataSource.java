// Stand-in for a piece of media playback (ExoPlayer-style) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ByteBufferDataSource extends android.media.MediaDataSource {
    public ByteBufferDataSource(java.nio.ByteBuffer a0) {}
    public ByteBufferDataSource() {}
    @Override public int readAt(long position, byte[] buffer, int offset, int size) { return -1; }
    @Override public long getSize() { return 0; }
    @Override public void close() { }
}
