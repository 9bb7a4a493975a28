/*
 * A MapBuilder subclass that adds nothing and only passes the sink to the superclass constructor.
 */
package unnamed;

public final class PassthroughWrapper extends MapBuilder {
  public PassthroughWrapper(BuilderSink sink) {
    super(sink);
  }
}
