/*
 * Registers AES-SIV support with the global registries once, from a static initializer that turns
 * a GeneralSecurityException into ExceptionInInitializerError. The wrapper and the primitive
 * constructor are registered on every run; if RuntimeCheck.shouldSkip() is true, registration
 * stops there. Otherwise, when FipsSupport allows it, the serializers, parsers, named parameter
 * presets, key creator, key deriver and key manager are added; when it does not, registration
 * fails through SecurityErrors.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class AesSivRegistrar {
    static {
        int i = CryptoConfig.initMarker;
        try {
            registerAesSiv();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerAesSiv() throws GeneralSecurityException {
        PrimitiveFactoryRegistry factoryRegistry = PrimitiveFactoryRegistry.GLOBAL;
        factoryRegistry.registerWrapper(AesSivPrimitives.WRAPPER);
        factoryRegistry.registerConstructor(AesSivPrimitives.CONSTRUCTOR);
        // Returning here leaves only the wrapper and the base constructor registered.
        if (RuntimeCheck.shouldSkip()) {
            return;
        }
        PrimitiveFactory primitiveFactory = AesSivKeys.PRIMITIVE_CONSTRUCTOR;
        AesSivVariant variant = AesSivVariant.NO_PREFIX;
        if (FipsSupport.allows(1)) {
            ParamsCodec paramsCodec = AesSivSerialization.PARAMETERS_SERIALIZER;
            FormatRegistry formatRegistry = FormatRegistry.GLOBAL;
            formatRegistry.registerParametersSerializer(AesSivSerialization.PARAMETERS_SERIALIZER);
            formatRegistry.registerParametersParser(AesSivSerialization.PARAMETERS_PARSER);
            formatRegistry.registerKeySerializer(AesSivSerialization.KEY_SERIALIZER);
            formatRegistry.registerKeyParser(AesSivSerialization.KEY_PARSER);
            factoryRegistry.registerConstructor(AesSivKeys.PRIMITIVE_CONSTRUCTOR);
            ParamsRegistry paramsRegistry = ParamsRegistry.GLOBAL;
            HashMap hashMap = new HashMap<>();
            hashMap.put("AES256_SIV", AesSivDefaults.AES256_SIV);
            hashMap.put("AES256_SIV_RAW", new AesSivParams(64, variant));
            // The presets map is handed to the registry in unmodifiable form.
            paramsRegistry.registerAll(Collections.unmodifiableMap(hashMap));
            KeyCreators.GLOBAL.register(AesSivKeys.KEY_CREATOR, AesSivParams.class);
            KeyDerivers.GLOBAL.register(AesSivParams.class, AesSivKeys.KEY_DERIVER);
            KeyManagers.GLOBAL.register(AesSivKeys.KEY_MANAGER, true);
            return;
        }
        SecurityErrors.fail("Registering AES SIV is not supported in FIPS mode");
    }
}
