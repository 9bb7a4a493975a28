/*
 * Holds a flag and a count and copies both fields through Object.clone; because the class
 * implements Cloneable, the catch branch turns an unexpected CloneNotSupportedException into an
 * AssertionError.
 */
package unnamed;

public final class CloneableFlags implements Cloneable {
    public boolean enabled;
    public int count;

    @Override
    public final CloneableFlags clone() {
        try {
            return (CloneableFlags) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }
}
