/*
 * Builder for a lite message that hands the message to MapBuilder unchanged.
 */
package unnamed;

public final class ProtoBuilderWrapper extends MapBuilder {
   public ProtoBuilderWrapper(LiteMessage message) {
      super(message);
   }
}
