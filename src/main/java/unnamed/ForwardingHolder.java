/*
 * Holds a final Delegate reference alongside a mutable enabled flag, nothing more.
 */
package unnamed;

public final class ForwardingHolder implements Holder2 {
    public final Delegate delegate;
    public boolean enabled;

    public ForwardingHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
