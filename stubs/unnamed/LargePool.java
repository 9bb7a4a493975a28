package unnamed;

/** Stand-in for a library's large object pool (a library internal of a merged class); it holds only its size. */
public final class LargePool {
    public final int size;

    public LargePool(int size) {
        this.size = size;
    }
}
