// Stand-in for the renamed image library buffered input stream that PooledInputStream reads: available and reset throw no IOException.
package unnamed;

import java.io.InputStream;

public abstract class SourceStream extends InputStream {
    @Override
    public abstract int available();

    @Override
    public abstract void reset();
}
