package unnamed;

import android.os.Bundle;

/** Stand-in for the credential manager's typed credentials (a library internal of a merged class). */
public class ParsedCredential extends CredentialResult {
    public final byte kind;

    public ParsedCredential(String value, Bundle data, byte kind) {
        super(value, data);
        this.kind = kind;
    }

    public ParsedCredential(String type, Bundle data) {
        this(type, data, (byte) -1);
    }
}
