package unnamed;

/**
 * The failure consumeCoins reports when the coin function says the balance is too low, so that callers can tell it
 * apart from other failures.
 */
public class InsufficientCoinsException extends Exception {
    public InsufficientCoinsException(String message) {
        super(message);
    }
}
