package unnamed;

import android.os.Bundle;

/** Stand-in for the credential manager's CustomCredential (a library internal of a merged class). */
public class UnknownCredential extends CredentialResult {
    public UnknownCredential(String type, Bundle data) {
        super(type, data);
    }
}
