// Stand-in for the renamed library base class of DelegatingWrapper: only its constructor is used.
package unnamed;

public class WrapperBase {
    public final WrappedMessage message;

    public WrapperBase(WrappedMessage message) {
        this.message = message;
    }
}
