// Stand-in for the renamed library value base of SignedLongValue: only the members it overrides and calls.
package unnamed;

public abstract class NumericValue implements Comparable {
    public abstract int getTypeOrder();

    public static int typeOrderOf(byte kind) {
        return kind;
    }
}
