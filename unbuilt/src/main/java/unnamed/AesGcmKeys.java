/*
 * Holds the static serializer and parser objects for X-AES-GCM parameters and keys, created once
 * when the class initializes. The writers are keyed by the settings and key-material classes and
 * the readers by the XAesGcmKey type URL, so one side maps objects out and the other reads them
 * back.
 */
package unnamed;

public abstract class AesGcmKeys {
   public static final ParametersWriter PARAMETERS_SERIALIZER;
   public static final ParametersReader PARAMETERS_PARSER;
   public static final KeyWriter KEY_SERIALIZER;
   public static final KeyReader KEY_PARSER;

   static {
      PARAMETERS_SERIALIZER = new ParametersWriter(XAesGcmSettings.class, ParametersWriteFunctions.X_AES_GCM);
      PARAMETERS_PARSER = new ParametersReader("type.googleapis.com/google.crypto.tink.XAesGcmKey", ParametersReadFunctions.X_AES_GCM);
      KEY_SERIALIZER = new KeyWriter(XAesGcmKeyMaterial.class, KeyWriteFunctions.X_AES_GCM);
      KEY_PARSER = new KeyReader("type.googleapis.com/google.crypto.tink.XAesGcmKey", KeyReadFunctions.X_AES_GCM);
   }
}
