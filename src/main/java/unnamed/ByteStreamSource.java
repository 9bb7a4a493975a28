/*
 * Wraps a named ContentStream as a resource whose compression flag and length are plain public
 * fields, reported as they stand by the getters; setName replaces the inherited name.
 */
package unnamed;

import java.io.InputStream;

/**
 * A {@link NamedResource} backed by a {@link ContentStream}.
 */
public final class ByteStreamSource extends NamedResource {
    public boolean compressed;
    /**
     * Stays -1 until a caller assigns a real length, and getLength returns it unchanged.
     */
    public long length = -1L;
    public final ContentStream stream;

    public ByteStreamSource(String name, ContentStream inputStream) {
        super(name);
        this.stream = inputStream;
    }

    @Override
    public final boolean isCompressed() {
        return this.compressed;
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    @Override
    public final InputStream getStream() {
        return this.stream;
    }

    @Override // unnamed.NamedResource
    public final void setName(String name) {
        this.name = name;
    }
}
