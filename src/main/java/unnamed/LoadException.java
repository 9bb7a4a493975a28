/*
 * Checked exception that can wrap a cause; the int constructor keeps no code or cause.
 */
package unnamed;

public final class LoadException extends Exception {
    public LoadException() {
    }

    public LoadException(IllegalArgumentException cause) {
        super(cause);
    }

    public LoadException(int code) {
    }

    public LoadException(Throwable cause) {
        super(cause);
    }
}
