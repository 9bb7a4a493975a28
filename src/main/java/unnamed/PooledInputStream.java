/*
 * Wraps a SourceStream and forwards each InputStream call to it, while read and skip store any
 * IOException in the exception field before rethrowing it. release clears both fields and puts the
 * object into a shared static pool, so a caller can inspect exception after use but must not touch
 * the wrapper once released.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    public SourceStream stream;
    public IOException exception;
    /**
     * Shared by all instances; offers are made while holding its lock.
     */
    public static final ArrayDeque pool = new ArrayDeque(0);

    @Override
    public final int available() {
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        stream.getClass();
        // Reports mark support without asking the wrapped stream; the getClass call only fails
        // when no stream is set.
        return true;
    }

    public final void release() {
        exception = null;
        stream = null;
        ArrayDeque arrayDeque = pool;
        // The lock keeps concurrent releases from offering into the deque at the same time.
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return stream.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        stream.reset();
    }

    @Override
    public final long skip(long count) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return stream.skip(count);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
