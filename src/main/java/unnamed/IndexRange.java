package unnamed;

/**
 * Stores low and high as given, with no check that low <= high.
 */
public final class IndexRange implements Holder2 {
    public final int high;
    public final int low;

    public IndexRange(int low, int high) {
        this.low = low;
        this.high = high;
    }
}
