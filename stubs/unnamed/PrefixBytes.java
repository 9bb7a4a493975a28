package unnamed;

/** Stand-in for a crypto library's immutable output prefix bytes (a library internal of a merged class). */
public final class PrefixBytes {
    public final byte[] data;

    public PrefixBytes(byte[] data) {
        this.data = data;
    }
}
