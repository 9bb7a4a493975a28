package unnamed;

/** Stand-in for a library's static handler object (a library internal of a merged class); it holds only its kind. */
public final class StaticHandler {
    public final byte kind;

    public StaticHandler(byte kind) {
        this.kind = kind;
    }
}
