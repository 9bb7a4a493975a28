/*
 * Pairs a factory with two parallel arrays, values and nodes, of the same fixed capacity, plus a
 * count.
 */
package unnamed;

public final class SlotBuffer {
    public final SlotFactory factory;
    public final Object[] values;
    public final SlotEntry[] nodes;
    public int count;

    public SlotBuffer(int capacity, SlotFactory factory) {
        this.factory = factory;
        this.values = new Object[capacity];
        this.nodes = new SlotEntry[capacity];
    }
}
