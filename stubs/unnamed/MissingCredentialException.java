package unnamed;

/** Stand-in for the credential manager's NoCredentialException (a library internal of a merged class). */
public class MissingCredentialException extends RuntimeException {
    public MissingCredentialException(String message) {
        super(message);
    }
}
