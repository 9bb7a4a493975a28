/*
 * Builds static constants for the XChaCha20-Poly1305 AEAD key type once, at class load: a
 * key-to-primitive pairing, a key type entry with its type URL, and standard output prefix and key
 * format settings. Registration runs before the entry is created.
 */
package unnamed;

public abstract class CryptoKeyTemplates {
    public static final PrimitiveBinding serializerPair;
    public static final KeyTypeEntry keyTemplate;
    public static final FormatKind keyFormat;
    public static final PrefixKind outputPrefixType;

    static {
        serializerPair = new PrimitiveBinding(ChaChaKey.class, AeadPrimitive.class, PrimitiveFactory.CHACHA);
        ChaChaRegistration.ensureRegistered();
        keyTemplate = new KeyTypeEntry(3, AeadPrimitive.class, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        outputPrefixType = PrefixKind.STANDARD;
        keyFormat = FormatKind.STANDARD;
    }
}
