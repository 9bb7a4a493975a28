package unnamed;

/** Stand-in for Firebase Auth's AuthCredential (no registry serves Firebase Auth): the base of the provider credentials. */
public abstract class Credential {
}
