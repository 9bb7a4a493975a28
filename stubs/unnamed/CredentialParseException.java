package unnamed;

/** Stand-in for the credential manager's FrameworkClassParsingException (a library internal of a merged class). */
public class CredentialParseException extends Exception {
}
