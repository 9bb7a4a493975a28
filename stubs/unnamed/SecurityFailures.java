package unnamed;

import java.security.GeneralSecurityException;

/** Stand-in for a crypto library's failure helper (a library internal of a merged class). */
public final class SecurityFailures {
    public static void throwSecurity(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
