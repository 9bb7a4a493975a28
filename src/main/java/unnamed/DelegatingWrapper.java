/*
 * Final WrapperBase that only passes its message to the base constructor.
 */
package unnamed;

public final class DelegatingWrapper extends WrapperBase {
  public DelegatingWrapper(WrappedMessage message) {
    super(message);
  }
}
