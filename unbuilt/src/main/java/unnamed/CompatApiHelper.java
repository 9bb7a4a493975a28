/*
 * One class implements many unrelated small interfaces, and the int type given at construction
 * selects behaviour in the methods that switch on it. getCryptoInstance returns a KeyAgreement for
 * type 22 and a MessageDigest otherwise. serializeKey writes an ECIES private key for type 1 and
 * an AES-CMAC key otherwise. Methods that ignore the type parse HMAC parameters, expose the media
 * codec list, create scheduled executors and convert a completed Task of fetched configs into a
 * ConfigProto. Many of the remaining methods return fixed values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.KeyAgreement;

public class CompatApiHelper implements CodecListCompat, ObjectCallback, Continuation, SchemaLookup, ValueProvider,
        ParamsParser, KeyWriter, SwitchCheck, EngineFactory {
    /**
     * INSTANCE has type 0, so it takes the default path of every switch: MessageDigest, the CMAC
     * serializer and the default onObject case.
     */
    public static final CompatApiHelper INSTANCE = new CompatApiHelper(0);
    public final int type;

    public static CookieManager getCookieManager() {
        ServiceRegistry appState = ServiceRegistry.instance;
        SharedState cookieState = appState.sharedState;
        int myUid = android.os.Process.myUid();
        // Root (0) and system (1000) processes get no cookie manager.
        if (myUid != 0 && myUid != 1000) {
            try {
                // Any Throwable from getInstance, errors included, is caught below, so callers
                // only ever see a manager or null.
                return CookieManager.getInstance();
            } catch (Throwable th) {
                int level = AppLog.logLevel;
                int currentLevel = AppLog.logLevel;
                // The failure goes to the shared error reporter under a fixed tag instead of
                // propagating.
                appState.errorReporter.report("ApiLevelUtil.getCookieManager", th);
                return null;
            }
        }
        return null;
    }

    @Override
    public Object getCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the platform's default provider lookup, otherwise the lookup is
        // bound to that provider. NoSuchAlgorithmException propagates in both cases.
        switch (this.type) {
            case 22:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            default:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
    }

    @Override
    public boolean isSecurePlaybackSupported(String mimeType, String codecName, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // This is true only when the first argument equals "secure-playback" and the second equals
        // "video/avc". The capabilities argument is ignored.
        return "secure-playback".equals(mimeType) && "video/avc".equals(codecName);
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        // Valid indices run from 0 to getCodecCount() minus one.
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public KeyParams parseParameters(TypedHolder2 typedHolder2) throws GeneralSecurityException {
        HmacFormatProto parseFrom;
        // The type URL and output prefix come from this outer parameters object, while the key
        // size, tag size and hash come from its serialized value.
        ParametersProto parameters = (ParametersProto) typedHolder2.secondary;
        String typeUrl = parameters.getTypeUrl();
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            // Returning right after fail stops a value of the wrong key type from being parsed.
            ArgChecker.fail(StringBuilders.concat("Wrong type URL in call to HmacProtoSerialization.parseParameters: ", parameters.getTypeUrl()));
            return null;
        }
        try {
            parseFrom = HmacFormatProto.parseFrom(parameters.getValue(), ProtoRegistry.EMPTY);
        } catch (ProtoParseException e) {
            // Parse errors are passed to rethrow with a message prefix, and no HmacParams is
            // built.
            ThrowHelper.rethrow("Parsing HmacParameters failed: ", e);
            return null;
        }
        // Only version 0 is accepted. For example, version 1 throws with the number appended to
        // the message.
        if (parseFrom.getVersion() != 0) {
            throw new GeneralSecurityException(Texts.withNumber(parseFrom.getVersion(), "Parsing HmacParameters failed: unknown Version "));
        }
        HmacParamsBuilder newBuilder = HmacParams.builder();
        newBuilder.keySize = parseFrom.getKeySize();
        newBuilder.tagSize = parseFrom.getParams().getTagSize();
        newBuilder.hashType = (HmacHashType) HmacProtoEnums.HASH_TYPES.fromProto(parseFrom.getParams().getHash());
        // The variant is mapped from the output prefix type through the same kind of enum table as
        // the hash type.
        newBuilder.variant = (HmacVariant) HmacProtoEnums.VARIANTS.fromProto(parameters.getOutputPrefixType());
        return newBuilder.build();
    }

    @Override
    public SerializedKey serializeKey(CryptoKey cryptoKey) throws GeneralSecurityException {
        // Type 1 casts the key to EciesPrivateKey. Every other type, INSTANCE included, casts it
        // to CmacKey, so a key of the other class throws ClassCastException.
        switch (this.type) {
            case 1:
                EciesPrivateKey privateKey = (EciesPrivateKey) cryptoKey;
                ProtoBuilder builder = EciesPrivateKeyProto.newBuilder();
                // Each direct write to builder.instance here follows a copyOnWrite call. Keep that
                // pairing when adding fields.
                builder.copyOnWrite();
                EciesPrivateKeyProto.initVersion((EciesPrivateKeyProto) builder.instance);
                // The matching public key is embedded inside the private key proto.
                EciesPublicKeyProto publicKeyProto = EciesProtoSerialization.toPublicKeyProto(privateKey.publicKey);
                builder.copyOnWrite();
                EciesPrivateKeyProto.setPublicKey((EciesPrivateKeyProto) builder.instance, publicKeyProto);
                EciesParams eciesParams = privateKey.publicKey.parameters;
                // X25519 keys are stored as raw bytes, the others as a fixed-length big integer.
                if (eciesParams.curveType.equals(EciesCurves.X25519)) {
                    byte[] keyBytes = ((KeyBytes) privateKey.privateBytes.value).getBytes();
                    ProtoByteString keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
                    builder.copyOnWrite();
                    EciesPrivateKeyProto.setKeyValue((EciesPrivateKeyProto) builder.instance, keyValue);
                } else {
                    // The encoding length depends on the curve type, so the same scalar can
                    // serialize to different byte counts on different curves.
                    int length = EciesProtoSerialization.encodingLength(eciesParams.curveType);
                    byte[] keyBytes = BigIntEncoding.toBigEndianBytes((BigInteger) privateKey.privateScalar.value, length);
                    ProtoByteString keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
                    builder.copyOnWrite();
                    EciesPrivateKeyProto.setKeyValue((EciesPrivateKeyProto) builder.instance, keyValue);
                }
                // The third argument to SerializedKey.create is 3 here and 2 on the CMAC path. The
                // ID requirement comes from the private key.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", ((EciesPrivateKeyProto) builder.build()).toByteArray(), 3, (OutputPrefixProto) EciesProtoSerialization.VARIANTS.toProto(eciesParams.variant), privateKey.getIdRequirement());
        }
        // The CMAC path copies only the tag size into the parameters proto. The variant is used
        // only for the output prefix passed to SerializedKey.create.
        CmacKey cmacKey = (CmacKey) cryptoKey;
        ProtoBuilder keyBuilder = CmacKeyProto.newBuilder();
        CmacParams cmacParams = cmacKey.parameters;
        ProtoBuilder paramsBuilder = CmacParamsProto.newBuilder();
        int tagSize = cmacParams.tagSize;
        paramsBuilder.copyOnWrite();
        CmacParamsProto.setTagSize((CmacParamsProto) paramsBuilder.instance, tagSize);
        CmacParamsProto paramsProto = (CmacParamsProto) paramsBuilder.build();
        keyBuilder.copyOnWrite();
        CmacKeyProto.setParams((CmacKeyProto) keyBuilder.instance, paramsProto);
        byte[] keyBytes = ((KeyBytes) cmacKey.keyBytes.value).getBytes();
        ProtoByteString keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
        keyBuilder.copyOnWrite();
        CmacKeyProto.setKeyValue((CmacKeyProto) keyBuilder.instance, keyValue);
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((CmacKeyProto) keyBuilder.build()).toByteArray(), 2, CmacProtoEnums.toOutputPrefix(cmacKey.parameters.variant), cmacKey.idRequirement);
    }

    @Override
    public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // No feature is ever reported as required, whatever arguments are passed.
        return false;
    }

    @Override
    public Object get() {
        Object marker = SharedExecutors.MARKER;
        // Each call creates a new single-thread scheduled executor with the default thread
        // factory. Nothing here keeps a reference to it, so shutting it down is up to the caller.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
        return scheduledExecutorService instanceof ScheduledExecutorWrapper ? (ScheduledExecutorWrapper) scheduledExecutorService : new ScheduledExecutorWrapper(scheduledExecutorService);
    }

    public CompatApiHelper(int i) {
        // The type is fixed for the life of the instance and is read only by the methods that
        // switch on it.
        this.type = i;
    }

    public ClientWrapper newWrapper(ClientSource source, TickRecorder recorder, boolean flag, ClientOptions options) {
        return new ClientWrapper(source, recorder, flag, options);
    }

    public int getNetworkClass(Context context, TelephonyManager telephonyManager) {
        // Returns 3 for any context and telephony manager.
        return 3;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    public void onInit(Context context) {
    }

    @Override
    public SchemaInfo getNoClass(Class cls) {
        // Any call throws IllegalStateException, whatever class is passed.
        throw new IllegalStateException("This should never be called.");
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        // Builds an intent for the platform's app notification settings screen. It identifies the
        // app by package name and uid extras.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void onActivity(Activity activity) {
    }

    public int getRingerMode(AudioManager audioManager) {
        // Returns 0 regardless of the audio manager passed in.
        return 0;
    }

    @Override
    public boolean isClassSupported(Class cls) {
        // No class is reported as supported.
        return false;
    }

    public int getNetworkType2(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    @Override
    public Object then(Task task) {
        // getResult throws if the task did not complete successfully, so nothing below runs for a
        // failed fetch.
        FetchedConfig fetchedConfigs = (FetchedConfig) task.getResult();
        ConfigProtoBuilder newBuilder = ConfigProto.newBuilder();
        String namespace = fetchedConfigs.namespace;
        newBuilder.copyOnWrite();
        ((ConfigProto) newBuilder.instance).setNamespace(namespace);
        String token = fetchedConfigs.token;
        newBuilder.copyOnWrite();
        ((ConfigProto) newBuilder.instance).setToken(token);
        boolean enabled = fetchedConfigs.enabled;
        newBuilder.copyOnWrite();
        ((ConfigProto) newBuilder.instance).setEnabled(enabled);
        long version = fetchedConfigs.version;
        newBuilder.copyOnWrite();
        ((ConfigProto) newBuilder.instance).setVersion(version);
        byte[] extraBytes = fetchedConfigs.extraBytes;
        // A null array leaves the field unset. An empty array is still copied and set.
        if (extraBytes != null) {
            ByteSequenceLiteral bytes = ByteSequence.copyFrom(extraBytes, 0, extraBytes.length);
            newBuilder.copyOnWrite();
            ((ConfigProto) newBuilder.instance).setExtraBytes(bytes);
        }
        for (FlagGroup entry : fetchedConfigs.groups) {
            for (FlagEntry flagValue : entry.flags) {
                int flagType = flagValue.type;
                String flagName = flagValue.name;
                // The type codes map to value kinds as follows: 1 is long, 2 boolean, 3 double, 4
                // string and 5 bytes. For example, type 4 passes the checks against 2, 3 and 4 in
                // turn and reaches the string branch, which sets stringValue.
                if (flagType == 1) {
                    FlagProtoBuilder flagBuilder = FlagProto.newBuilder();
                    flagBuilder.setName(flagName);
                    if (flagType == 1) {
                        long longValue = flagValue.longValue;
                        flagBuilder.copyOnWrite();
                        ((FlagProto) flagBuilder.instance).setLongValue(longValue);
                        FlagProto flag = (FlagProto) flagBuilder.build();
                        newBuilder.copyOnWrite();
                        ((ConfigProto) newBuilder.instance).addFlag(flag);
                    } else {
                        ArgChecker.fail("Not a long type");
                        return null;
                    }
                } else if (flagType != 2) {
                    if (flagType != 3) {
                        if (flagType != 4) {
                            if (flagType != 5) {
                                // The builder's capacity is the digit count plus 24, the length of
                                // the message prefix. For example, type 7 gives 1 + 24 = 25, and
                                // type -1 gives 2 + 24 = 26.
                                int length = String.valueOf(flagType).length();
                                ArgChecker.fail(StringBuilders.appendAndBuild(new StringBuilder(length + 24), "Unrecognized flag type: ", flagType));
                                // Any unrecognized type ends the whole conversion. Flags already
                                // added are not returned.
                                return null;
                            }
                            FlagProtoBuilder flagBuilder = FlagProto.newBuilder();
                            flagBuilder.setName(flagName);
                            if (flagType == 5) {
                                byte[] bytesValue = flagValue.bytesValue;
                                // Only the bytes and string branches check their value for null.
                                ArgumentChecker.checkNotNull(bytesValue);
                                ByteSequenceLiteral bytes = ByteSequence.copyFrom(bytesValue, 0, bytesValue.length);
                                flagBuilder.copyOnWrite();
                                ((FlagProto) flagBuilder.instance).setBytesValue(bytes);
                                FlagProto flag = (FlagProto) flagBuilder.build();
                                newBuilder.copyOnWrite();
                                ((ConfigProto) newBuilder.instance).addFlag(flag);
                            } else {
                                ArgChecker.fail("Not a bytes type");
                                return null;
                            }
                        } else {
                            FlagProtoBuilder flagBuilder = FlagProto.newBuilder();
                            flagBuilder.setName(flagName);
                            if (flagType == 4) {
                                String stringValue = flagValue.stringValue;
                                ArgumentChecker.checkNotNull(stringValue);
                                flagBuilder.copyOnWrite();
                                ((FlagProto) flagBuilder.instance).setStringValue(stringValue);
                                FlagProto flag = (FlagProto) flagBuilder.build();
                                newBuilder.copyOnWrite();
                                ((ConfigProto) newBuilder.instance).addFlag(flag);
                            } else {
                                ArgChecker.fail("Not a String type");
                                return null;
                            }
                        }
                    } else {
                        FlagProtoBuilder flagBuilder = FlagProto.newBuilder();
                        flagBuilder.setName(flagName);
                        if (flagType == 3) {
                            double doubleValue = flagValue.doubleValue;
                            flagBuilder.copyOnWrite();
                            ((FlagProto) flagBuilder.instance).setDoubleValue(doubleValue);
                            FlagProto flag = (FlagProto) flagBuilder.build();
                            newBuilder.copyOnWrite();
                            ((ConfigProto) newBuilder.instance).addFlag(flag);
                        } else {
                            ArgChecker.fail("Not a double type");
                            return null;
                        }
                    }
                } else {
                    FlagProtoBuilder flagBuilder = FlagProto.newBuilder();
                    flagBuilder.setName(flagName);
                    if (flagType == 2) {
                        boolean boolValue = flagValue.boolValue;
                        flagBuilder.copyOnWrite();
                        ((FlagProto) flagBuilder.instance).setBoolValue(boolValue);
                        FlagProto flag = (FlagProto) flagBuilder.build();
                        newBuilder.copyOnWrite();
                        ((ConfigProto) newBuilder.instance).addFlag(flag);
                    } else {
                        ArgChecker.fail("Not a boolean type");
                        return null;
                    }
                }
            }
            // A group's names are appended after that group's flags. All names collect in one list
            // in group order, and a null names array is skipped.
            String[] groupNames = entry.groupNames;
            if (groupNames != null) {
                for (int i2 = 0; i2 < groupNames.length; i2++) {
                    String groupName = groupNames[i2];
                    newBuilder.copyOnWrite();
                    ((ConfigProto) newBuilder.instance).addGroupName(groupName);
                }
            }
        }
        return (ConfigProto) newBuilder.build();
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public void onObject(Object obj) {
        CallbackEvent event;
        switch (this.type) {
            case 4:
                // Every case, default included, only casts obj to CallbackEvent and returns. An
                // object of another class throws ClassCastException, while null passes.
                event = (CallbackEvent) obj;
                return;
            case 5:
                event = (CallbackEvent) obj;
                return;
            case 6:
                event = (CallbackEvent) obj;
                return;
            case 7:
                event = (CallbackEvent) obj;
                return;
            case 8:
                event = (CallbackEvent) obj;
                return;
            case 9:
                event = (CallbackEvent) obj;
                return;
            case 10:
                event = (CallbackEvent) obj;
                return;
            case 11:
                event = (CallbackEvent) obj;
                return;
            case 12:
                event = (CallbackEvent) obj;
                return;
            default:
                event = (CallbackEvent) obj;
                return;
        }
    }
}
