/*
 * Builds two static ChaChaKey bindings once at class load. One is a serializer binding using
 * KeyConverters.CHACHA. The other is a parser binding under the Tink ChaCha20Poly1305 key type
 * URL.
 */
package unnamed;

public abstract class KeyRegistries {
    public static final KeySerializerBinding keyManagerRegistry;
    public static final KeyParserBinding keyTemplateHolder;

    static {
        keyManagerRegistry = new KeySerializerBinding(ChaChaSerialization.class, ChaChaKey.class, KeyConverters.CHACHA);
        int i = ChaChaProtoKey.FIELD_NUMBER;
        MessageRegistry.load(ChaChaProtoKey.class);
        keyTemplateHolder = new KeyParserBinding(3, ChaChaKey.class, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    }
}
