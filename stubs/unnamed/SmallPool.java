package unnamed;

/** Stand-in for a library's small object pool (a library internal of a merged class); it holds only its size. */
public final class SmallPool {
    public final int size;

    public SmallPool(int size) {
        this.size = size;
    }
}
