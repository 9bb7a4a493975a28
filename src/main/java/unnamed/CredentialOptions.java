/*
 * Holds a list of credential options that must not be empty; when the list has more than one
 * element, construction also casts every element to ut0, so a wrong element type fails the
 * constructor with ClassCastException.
 */
package unnamed;

import java.util.List;

public final class CredentialOptions {
    public final List credentialOptions;

    public CredentialOptions(List credentialOptions) {
        this.credentialOptions = credentialOptions;
        // The field is already assigned when this check fails; ArgChecker.h gets the message, and
        // throw null raises a NullPointerException if h returns.
        if (credentialOptions.isEmpty()) {
            ArgChecker.h("credentialOptions should not be empty");
            throw null;
        }
        if (credentialOptions.size() > 1) {
            // Los recorridos solo comprueban que cada elemento sea un ut0.
            if (!credentialOptions.isEmpty()) {
                for (ut0 option : (List<ut0>) credentialOptions) {
                }
            }
            for (ut0 option : (List<ut0>) this.credentialOptions) {
            }
        }
    }
}
