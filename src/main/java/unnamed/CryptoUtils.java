/*
 * AES helpers: one builds a key spec after a length check, one fetches a Cipher from a shared
 * holder, and one picks the parameter spec for an IV according to the platform.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.Charset;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
  /**
   * getCipher casts whatever this holder yields to a Cipher.
   */
  public static final IndexedThreadLocal cipherHolder = new IndexedThreadLocal(7);

  public static AlgorithmParameterSpec createParameterSpec(byte[] iv, int offset, int len) {
    Charset charset = CharsetHolder.CHARSET;
    Integer sdkVersion;
    // Off Android the SDK level stays null, so the GCM branch with a 128-bit tag is taken there.
    if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
      sdkVersion = null;
    } else {
      sdkVersion = Build.VERSION.SDK_INT;
    }
    // Android API 19 and below get a plain IV spec instead of a GCM spec
    if (sdkVersion != null && sdkVersion.intValue() <= 19) {
      return new IvParameterSpec(iv, offset, len);
    }
    return new GCMParameterSpec(128, iv, offset, len);
  }

  public static Cipher getCipher() {
    return (Cipher) cipherHolder.get();
  }

  /**
   * The key length is checked by KeyValidator before the spec is created.
   */
  public static SecretKeySpec createAesKey(byte[] key) {
    KeyValidator.checkAesKeySize(key.length);
    return new SecretKeySpec(key, "AES");
  }
}
