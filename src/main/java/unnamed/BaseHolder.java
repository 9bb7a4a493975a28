/*
 * Final RequestBase subclass whose constructor only passes its context to the superclass.
 */
package unnamed;

public final class BaseHolder extends RequestBase {
   public BaseHolder(RequestContext context) {
      super(context);
   }
}
