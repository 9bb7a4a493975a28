/*
 * Immutable holder for one WrappedSource, and of builds it the same way the constructor does.
 */
package unnamed;

public final class WrappedValue {

    public final WrappedSource delegate;

    public WrappedValue(WrappedSource delegate) {
        this.delegate = delegate;
    }

    public static WrappedValue of(WrappedSource delegate) {
        return new WrappedValue(delegate);
    }
}
