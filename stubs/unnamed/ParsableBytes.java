package unnamed;

/** Stand-in for a media library's parsable byte array (a library internal of a merged class). */
public final class ParsableBytes {
    public byte[] data = new byte[0];

    public void reset(int length) {
        if (data.length < length) {
            data = new byte[length];
        }
    }
}
