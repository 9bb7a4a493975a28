/*
 * Abstract stub base that passes null up to its parent and sets its default flags to zero.
 */
package unnamed;

public abstract class BaseStub extends ProtoBaseStub implements StubInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseStub() {
        super(null);
    }
}
