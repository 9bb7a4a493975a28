package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoPrimitive {
    byte[] process(byte[] data, PrimitiveParams params) throws GeneralSecurityException;

    byte[] getKeyBytes();
}
