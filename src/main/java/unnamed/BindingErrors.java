package unnamed;

/** The error a view binding throws when its layout lacks a required view. */
public final class BindingErrors {

    private BindingErrors() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
