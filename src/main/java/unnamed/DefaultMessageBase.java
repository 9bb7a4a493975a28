/*
 * Base for message types; its constructor passes null to the AidlStub parent.
 */
package unnamed;

public abstract class DefaultMessageBase extends AidlStub implements MessageContract {
    public static final int UNSET_VALUE = 0;

    protected DefaultMessageBase() {
        super(null);
    }
}
