package unnamed;

import java.nio.ByteBuffer;

/** Stand-in for a library's tagged chunk of a buffer (a library internal of a merged class). */
public final class TaggedSegment {
    public final int tag;
    public final ByteBuffer payload;

    public TaggedSegment(int tag, ByteBuffer payload) {
        this.tag = tag;
        this.payload = payload;
    }
}
