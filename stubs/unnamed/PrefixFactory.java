package unnamed;

import java.nio.ByteBuffer;

/** Stand-in for a crypto library's output prefix helper (a library internal of a merged class). */
public final class PrefixFactory {
    public static final PrefixBytes EMPTY = new PrefixBytes(new byte[0]);

    public static PrefixBytes standardPrefix(int id) {
        return new PrefixBytes(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    public static PrefixBytes legacyPrefix(int id) {
        return new PrefixBytes(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}
