/*
 * Subclass of StatusException that passes its code and message straight to the parent.
 */
package unnamed;

public final class ErrorStatusException extends StatusException {
   public ErrorStatusException(int code, String message) {
      super(code, message);
   }
}
