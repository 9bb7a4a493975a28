package unnamed;

public final class GetCredentialTypeException extends CredentialFailure {

    public static final int FLAG = 0;

    public static final int CODE = 0;

    /**
     * Constructs a {@link GetCredentialTypeException}.
     *
     * @param flag the DOM error type of this exception
     * @param message the error message of this exception
     */
    public GetCredentialTypeException(DomErrorType flag, String message) {
        // The type is the fixed prefix followed by flag.type.
        super(
                message,
                "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(flag.type)
        );
        // An empty type is rejected with an illegal-argument failure.
        if ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(flag.type).length() <= 0) {
            Failures.illegalArgument("type must not be empty");
            throw null;
        }
    }

}
