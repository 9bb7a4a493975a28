/*
 * Compares two Comparable values in natural order when kind is 0 and in reversed order for any
 * other kind. NATURAL and REVERSE are shared instances of the two kinds. toString returns a fixed
 * description for each kind.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseOrdering
        implements Serializable {

    public final int kind;

    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);

    public NaturalOrdering(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                Comparable first = (Comparable)left;
                Comparable second = (Comparable)right;
                // Both arguments must be non-null, else NullPointerException before any
                // comparison.
                first.getClass();
                second.getClass();
                return ((Comparable)first)
                        .compareTo(second);
            }

            default: {
                Comparable first = (Comparable)left;
                Comparable second = (Comparable)right;
                first.getClass();
                // Swapping the operands reverses the result: compare(1, 2) calls 2.compareTo(1)
                // and returns a positive value. The same reference on both sides returns 0 without
                // calling compareTo.
                return first == second ? 0 : second.compareTo(first);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                return "Ordering.natural()";
            }

            default: {
                return "Ordering.natural().reverse()";
            }
        }
    }
}
