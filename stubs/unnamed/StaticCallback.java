package unnamed;

/** Stand-in for a library's static callback object (a library internal of a merged class); it holds only its kind. */
public final class StaticCallback {
    public final byte kind;

    public StaticCallback(byte kind) {
        this.kind = kind;
    }
}
