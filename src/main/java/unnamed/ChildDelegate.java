/*
 * Component with no behaviour of its own beyond passing its owner to ComponentBase.
 */
package unnamed;

public final class ChildDelegate extends ComponentBase {
    public ChildDelegate(ComponentOwner owner) {
        super(owner);
    }
}
