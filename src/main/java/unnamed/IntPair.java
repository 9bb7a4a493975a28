/*
 * Immutable holder of two int values, a start and an end.
 */
package unnamed;

public final class IntPair implements Callback2 {

    public final int start;
    public final int end;

    public IntPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

}
