// Stand-in for the renamed library message that a WrapperBase wraps (no member of it is used).
package unnamed;

public class WrappedMessage {
}
