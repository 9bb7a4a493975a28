/*
 * Packs many unrelated roles into one class: kind picks the role, and the two untyped slots bytes
 * and track carry that role's state, which each method casts to the types it expects. The largest
 * role is a keyset handle (kind 25). parseKeyset and buildKeyset make its entry list, toKeyset and
 * toString serialize it, and getPrimary, getEntry and getPrimitive read it back under the same
 * status and parse checks. Other constructors set up AES-CMAC (kind 26), elliptic-curve KEM
 * decapsulation with HKDF (built by forCurve), a digest cache with pooled hashers, an
 * availability-code cache, HTTP response messages and callback adapters whose onError and onValue
 * switch on kind. A method must only be called on a holder whose constructor filled the slots with
 * the types it casts to; any other holder makes the cast throw ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class ObjectHolder implements CredentialListener, TouchListener, OnCompleteListener, PendingRequestHandler, HolderProvider, AdSignalProvider, Startable, ValueTransformer, CryptoPrimitive {

    /**
     * Created lazily by getSharedInstance under the class lock, with kind 0 and both slots null.
     */
    public static ObjectHolder sharedInstance;
    /**
     * Selects the role of this holder; toString, onError and onValue switch on it, so a wrong kind
     * sends a call down the default branch with slots of the wrong type.
     */
    public int kind;
    /**
     * First slot, typed by the constructor: the keyset entry list, an AES SecretKeySpec, a
     * CurveType, an LruCache, a SparseIntArray, a callback, or the cached wake-lock Boolean.
     */
    public Object bytes;
    /**
     * Second slot, typed by the constructor: the primitive map, a crypto Provider, an
     * HkdfFunction, a digest-holder pool, the error-code resolver, a message string, or the cached
     * network Boolean.
     */
    public Object track;
    /** The one value a holder made with no arguments keeps (an error collected while running suspend actions). */
    public Object value;

    /**
     * Kind 13 pairs an empty version-to-code SparseIntArray with the shared resolver for
     * resolveErrorCode and findCachedErrorCode. Every other kind gets an LruCache for
     * getCachedDigest and a pool of digest holders for hexDigest.
     */
    public ObjectHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                {
                    ErrorCodeResolver resolver = ErrorCodeResolver.instance;
                    bytes = new SparseIntArray();
                    track = resolver;
                    return;
                }
            default:
                bytes = new LruCache(0, 1000L);
                track = ArgumentChecker.createPool(10, new DigestHolderFactory());
                return;
        }
    }

    public ObjectHolder() {
    }

    public ObjectHolder(int kind, Object bytes, Object track) {
        this.kind = kind;
        this.bytes = bytes;
        this.track = track;
    }

    /**
     * The second argument is discarded; only kind and the last two arguments are kept.
     */
    public ObjectHolder(int kind, Object ignored, Object bytes, Object track) {
        this.kind = kind;
        this.bytes = bytes;
        this.track = track;
    }

    /**
     * The flag is ignored and both slots stay null; getSharedInstance builds its holder this way.
     */
    public ObjectHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * An Animator is wrapped in a new AnimatorSet kept in track with bytes null. The Animation
     * constructor below does the reverse, so a kind-6 holder has exactly one of the two slots set.
     */
    public ObjectHolder(Animator animator) {
        kind = 6;
        bytes = null;
        AnimatorSet set = new AnimatorSet();
        track = set;
        set.play(animator);
    }

    public ObjectHolder(Animation animation) {
        kind = 6;
        this.bytes = animation;
        track = null;
    }

    /**
     * Registers a watcher on the field and swaps in the process-wide editable factory, so text
     * created after this call goes through that factory.
     */
    public ObjectHolder(EditText editText) {
        this.kind = 1;
        this.bytes = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        track = watcher;
        editText.addTextChangedListener(watcher);
        // the shared editable factory is created once, on first use
        if (WatcherEditableFactory.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two racing
            // threads from each creating and publishing a factory.
            Object lock = WatcherEditableFactory.LOCK;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // Looked up without initializing the class. Any failure is swallowed, so
                        // the factory is still published with watcherClass left as it was.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {}
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * Note the argument order: track comes first. forCurve relies on it, so its HkdfFunction lands
     * in track and its CurveType in bytes, where decapsulate and getKeyBytes read them.
     */
    public ObjectHolder(Object track, Object bytes, int kind, boolean flag) {
        this.kind = kind;
        this.track = track;
        this.bytes = bytes;
    }

    public ObjectHolder(String name, KeysetAnnotation annotation, AccessGrant access) {
        kind = 2;
        this.track = name;
        this.bytes = annotation;
    }

    /**
     * Keyset handle of kind 25. When the validateKeysetsOnParsing flag is on, the ids must be
     * distinct and at least one entry must be primary. For example, ids 5, 7, 5 throw at the
     * second 5, and ids 5, 7 with no primary fail after the loop.
     */
    public ObjectHolder(List<KeysetEntry> entries, Map primitives) {
        try {
            kind = 25;
            this.bytes = entries;
            this.track = primitives;
            if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get()) {
                HashSet<Integer> ids = new HashSet<>();
                boolean hasPrimary = false;
                for (KeysetEntry entry : entries) {
                    int id = entry.id;
                    if (ids.contains(id)) {
                        throw new GeneralSecurityException("KeyID " + id
                                + " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    }
                    ids.add(id);
                    hasPrimary |= entry.primary;
                }
                if (!hasPrimary) {
                    Log3.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
        } catch (Throwable throwable) {
            // Lets the checked GeneralSecurityException leave a constructor that declares no
            // checked exceptions, keeping its original type instead of wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    public ObjectHolder(DeferredValue value) {
        kind = 29;
        this.track = value;
    }

    /**
     * Reads the whole response body as a string in the response's charset and keeps it in bytes,
     * or null when it is empty or could not be read. track gets the summary from ResponseMessages,
     * followed by the line separator and the body when there is one.
     */
    public ObjectHolder(ServerResponse response) {
        kind = 7;
        int statusCode = response.statusCode;
        String statusMessage = response.statusMessage;
        ResponseHeaders headers = response.request.headers;
        kind = 7;
        // The status code must be zero or positive before anything else is read.
        ArgumentGuard.check(statusCode >= 0);
        Objects.requireNonNull(headers);
        try {
            InputStream stream = response.getContent();
            String content;
            if (stream == null) {
                content = "";
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                StreamUtil.copy(stream, out, true);
                content = out.toString(response.getContentCharset().name());
            }
            bytes = content;
            // An empty body becomes null, so the message below gets no trailing separator.
            if (content.length() == 0) {
                bytes = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        StringBuilder builder = ResponseMessages.build(response);
        if ((String) bytes != null) {
            builder.append(TextConstants.LINE_SEPARATOR);
            builder.append((String) bytes);
        }
        this.track = builder.toString();
    }

    public ObjectHolder(PreferencesStore store, ScriptValueHolder callback) {
        kind = 14;
        this.bytes = callback;
        Objects.requireNonNull(store);
        this.track = store;
    }

    /**
     * Kind 26: wraps the token as an AES key for aesCmac and keeps the provider that aesCmac
     * passes to Mac.getInstance. Construction is refused when FipsSupport.isCompatible(1) is
     * false.
     */
    public ObjectHolder(byte[] token, Provider provider) {
        kind = 26;
        if (!FipsSupport.isCompatible(1)) {
            Log3.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        bytes = new SecretKeySpec(token, "AES");
        this.track = provider;
    }

    /**
     * Synchronized on the class, so concurrent first calls still produce one instance.
     */
    public static synchronized ObjectHolder getSharedInstance() {
        if (sharedInstance == null) {
            ObjectHolder holder = new ObjectHolder(0, false);
            holder.bytes = null;
            holder.track = null;
            sharedInstance = holder;
        }
        return sharedInstance;
    }

    /**
     * Builds a handle from the keys of a parsed keyset.
     */
    public static final ObjectHolder parseKeyset(KeysetProto p) throws GeneralSecurityException {
        // A null keyset and a keyset with no keys are both rejected before any key is looked at.
        if (p == null || p.getKeyCount() <= 0) {
            Log3.fail("empty keyset");
            return null;
        }

        List<KeysetEntry> entryList = new ArrayList<>(p.getKeyCount());
        for (KeyProto key : (List<KeyProto>) p.getKeyList()) {
            TaskSupport primitive;
            boolean chill;
            try {
                // Each key becomes key info. When the serialization registry has a parser for its
                // type URL it is parsed, otherwise it is kept as an UnparsedKey.
                GrpcCallProvider keyInfo = toKeyInfo(key);
                ProtoRegistry registry = ProtoRegistry.instance;
                SerializationRegistry serialization = (SerializationRegistry) registry.current.get();
                ParserIndex index = new ParserIndex(GrpcCallProvider.class, (ByteSequence) keyInfo.rootDirectory);
                // keys without a registered parser are kept unparsed
                primitive = !serialization.parsers.containsKey(index) ? new UnparsedKey(keyInfo) : registry.parseKey(keyInfo);
                chill = false;
            } catch (GeneralSecurityException ex) {
                if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get()) {
                    throw ex;
                }
                primitive = new UnparsedKey(toKeyInfo(key));
                chill = true;
            }
            // The status check applies only under the validation flag; isValidStatus decides which
            // statuses pass.
            if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get() && !isValidStatus(key.getStatus())) {
                Log3.fail("Parsing of a single key failed (wrong status) "
                        + "and Tink is configured via validateKeysetsOnParsing "
                        + "to reject such keysets.");
                return null;
            }
            // An entry is primary when its id equals the keyset's primary id, so several keys
            // sharing that id all come out as primary.
            entryList.add(
                    new KeysetEntry(
                            primitive, key.getStatus(), key.getKeyId(),
                            p.getPrimaryKeyId() == key.getKeyId(), chill));
        }
        // The list is made read-only, and the handle starts with an empty annotation map.
        entryList = Collections.unmodifiableList(entryList);
        return new ObjectHolder(entryList, new HashMap<>());
    }

    /**
     * Chooses the HKDF MAC by curve: P256 uses HmacSha256, P384 uses HmacSha384 and P521 uses
     * HmacSha512. Each holder gets kind 28, and any other curve throws.
     */
    public static ObjectHolder forCurve(CurveType curveType)
            throws GeneralSecurityException {
        switch (curveType) {
            case NIST_P256:
                return new ObjectHolder(
                        new HkdfFunction(6, "HmacSha256"), CurveType.NIST_P256, 28, false);
            case NIST_P384:
                return new ObjectHolder(
                        new HkdfFunction(6, "HmacSha384"), CurveType.NIST_P384, 28, false);
            case NIST_P521:
                return new ObjectHolder(
                        new HkdfFunction(6, "HmacSha512"), CurveType.NIST_P521, 28, false);
            default:
                throw new GeneralSecurityException("invalid curve type: " + curveType);
        }
    }

    private void ignore(Object object) {}

    /**
     * Creates a keyset holding one new primary key, with a random id, for the given parameters.
     */
    public static final ObjectHolder buildKeyset(KeysetHandle handle) throws GeneralSecurityException {
        // The new entry is the only primary; the loop clears the primary flag on entries already
        // in the builder before the new one is appended.
        UpHolder b = new UpHolder(1);
        KeysetBuilderEntry newEntry = new KeysetBuilderEntry(handle);
        BuilderPolicy random = BuilderPolicy.RANDOM;
        newEntry.idStrategy = random;
        newEntry.primary = true;
        ArrayList entries = b.entries;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object entry = entries.get(i);
            i++;
            ((KeysetBuilderEntry) entry).primary = false;
        }
        entries.add(newEntry);
        // The built flag lets one builder produce a keyset only once.
        if (b.built) {
            Log3.fail("KeysetHandle.Builder#build must only be called once");
            return null;
        }
        b.built = true;
        ArrayList<KeysetEntry> list = new ArrayList<>(entries.size());
        // Random-id entries must sit at the end. For example, random then fixed is rejected, while
        // fixed then random passes.
        for (int j = 0; j < entries.size() - 1; j++) {
            if (((KeysetBuilderEntry) entries.get(j)).idStrategy == random
                    && ((KeysetBuilderEntry) entries.get(j + 1)).idStrategy != random) {
                Log3.fail("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
                return null;
            }
        }
        HashSet<Integer> usedIds = new HashSet<>();
        int count = entries.size();
        Integer primaryId = null;
        int k = 0;
        while (k < count) {
            Object o = entries.get(k);
            k++;
            KeysetBuilderEntry builderEntry = (KeysetBuilderEntry) o;
            KeysetHandle parameters = builderEntry.parameters;
            BuilderPolicy strategy = builderEntry.idStrategy;
            if (strategy == null) {
                Log3.fail("No ID was set (with withFixedId or withRandomId)");
                return null;
            }
            int id;
            if (strategy == random) {
                // draw random non-zero ids until an unused one comes up
                id = 0;
                while (id == 0 || usedIds.contains(id)) {
                    int marker = RandomKeyIds.marker;
                    id = 0;
                    while (id == 0) {
                        byte[] rand = RandomBytes.next(4);
                        // Big-endian assembly of four random bytes. For example, 01 02 03 04 gives
                        // 0x01020304 = 16909060; the inner loop redraws on 0 and the outer loop
                        // redraws on an id already taken.
                        id = (rand[0] & 0xff) << 24 | (rand[1] & 0xff) << 16 | (rand[2] & 0xff) << 8 | rand[3] & 0xff;
                    }
                }
            } else {
                id = 0;
            }
            Integer boxedId = id;
            // Duplicate ids are rejected across all entries, whichever way each id was chosen.
            if (usedIds.contains(boxedId)) {
                throw new GeneralSecurityException("Id " + id + " is used twice in the keyset");
            }
            usedIds.add(boxedId);
            // The id is handed to key creation only when the parameters require one, so those keys
            // carry their id.
            Integer idRequirement = parameters.hasIdRequirement() ? boxedId : null;
            TaskSupport key = KeyCreator.instance.createKey(parameters, idRequirement);
            boolean primary = builderEntry.primary;
            // Every created entry gets status 3 and is marked as parsed correctly.
            KeysetEntry keysetEntry = new KeysetEntry(key, 3, id, primary, false);
            // A second primary fails at once, and no primary at all fails after the loop.
            if (primary) {
                if (primaryId != null) {
                    Log3.fail("Two primaries were set");
                    return null;
                }
                primaryId = boxedId;
            }
            list.add(keysetEntry);
        }
        if (primaryId == null) {
            Log3.fail("No primary was set");
            return null;
        }
        Map annotations = b.annotations;
        ObjectHolder result = new ObjectHolder(list, annotations);
        // The handle is returned only when the builder's annotations hold no KeysetAnnotation
        // entry; otherwise AnnotationSupport.reject is called and null is returned.
        if (annotations.get(KeysetAnnotation.class) == null) {
            return result;
        }
        AnnotationSupport.reject();
        return null;
    }

    /**
     * Copies type URL, value, material type and prefix type from the key. The id requirement is
     * null when the prefix type is 5, and the key id otherwise.
     */
    public static GrpcCallProvider toKeyInfo(KeyProto key) {
        return GrpcCallProvider.create(
                key.getKeyData().getTypeUrl(),
                key.getKeyData().getValue(),
                ProtoEnums.keyMaterialTypeOf(key.getKeyData().getKeyMaterialType()),
                ProtoEnums.outputPrefixTypeOf(key.getOutputPrefixType()),
                key.getOutputPrefixType() == 5 ? null : key.getKeyId());
    }

    /**
     * Only statuses 3, 4 and 5 pass; parseKeyset, getEntry and getPrimitive all share this test.
     */
    public static boolean isValidStatus(int status) {
        switch (status) {
            case 3: // fall through
            case 4: // fall through
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAdLoadFailed(IpcClient error) {
        try {
            String canonicalName = ((AdapterHolder) this.track).adapter
                    .getClass()
                    .getCanonicalName();
            int code = error.code;
            String message = (String) error.target;
            String domain = (String) error.callback;
            AppLog.error("" + canonicalName + "failed to load mediation ad: ErrorCode = "
                    + code + ". ErrorMessage = "
                    + message + ". ErrorDomain = "
                    + domain);

            MediationListener listener = (MediationListener) bytes;
            listener.onAdFailedWithError(error.buildErrorChain());
            listener.onAdFailed(code, message);
            listener.onAdFailedToLoad(code);
        } catch (RemoteException e) {
            int i = AppLog.verbosity;
        }
    }

    @Override
    public byte[] aesCmac(final byte[] data, int outputLength)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        // A new Mac is created and keyed on each call, so no MAC state is shared between calls.
        Mac mac = Mac.getInstance("AESCMAC", (Provider) this.track);
        mac.init((SecretKeySpec) bytes);
        byte[] tag = mac.doFinal(data);
        if (outputLength == tag.length) {
            return tag;
        }
        return Arrays.copyOf(tag, outputLength);
    }

    /**
     * Returns a copy of the held context with the stored name declared to the given value.
     */
    @Override
    public ScriptContext withHeader(ScriptValue headerValue) {
        // Works on a copy, so the held context keeps its own declarations; the key is also marked
        // in the copy's declared map.
        ScriptContext copiedContext = ((ScriptContext) bytes).copy();
        String key = (String) this.track;
        copiedContext.declare(key, headerValue);
        ((HashMap) copiedContext.declared).put(key, Boolean.TRUE);
        return copiedContext;
    }

    @Override
    public byte[] decapsulate(byte[] plaintext, RecipientKeyPair output) throws GeneralSecurityException {
        CurveType curve = (CurveType) bytes;
        byte[] privateBytes = ((SecretBytes) output.privateKey).toByteArray();
        ECParameterSpec privateSpec = GeometryUtils.curveSpec(curve);
        // The private key bytes are read as an unsigned big-endian integer, so a leading high bit
        // does not make the scalar negative.
        BigInteger privateValue = BigIntegerUtil.fromUnsignedBytes(privateBytes);
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(privateValue, privateSpec);
        EngineFactory factory = EngineFactory.keyFactory;
        ECPrivateKey privateKey = (ECPrivateKey) ((KeyFactory) factory.policy.getInstance("EC")).generatePrivate(privateKeySpec);
        ECParameterSpec publicSpec = GeometryUtils.curveSpec(curve);
        ECPoint point = GeometryUtils.decodePoint(publicSpec.getCurve(), PointFormat.UNCOMPRESSED, plaintext);
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(point, publicSpec);
        byte[] sharedSecret = GeometryUtils.sharedSecret(privateKey,
                (ECPublicKey) ((KeyFactory) factory.policy.getInstance("EC")).generatePublic(publicKeySpec));
        // The KEM context is the encapsulated key followed by the recipient's public key bytes;
        // swapping the order changes the derived secret.
        byte[] kemContext = TaskSupport.concat(plaintext, ((SecretBytes) output.publicKey).toByteArray());

        byte[] kemId = getKeyBytes();
        // The suite id is the KEM prefix followed by the curve's KEM id from getKeyBytes, so an
        // unknown curve fails here before any derivation.
        byte[] ciphersuiteId = TaskSupport.concat(HpkeUtil.KEM_PREFIX, kemId);

        HkdfFunction kdf = (HkdfFunction) this.track;
        // The output is as long as the HMAC output, for example 32 bytes with HmacSha256 from a
        // P256 holder.
        int macLength = Mac.getInstance(kdf.macAlgorithm).getMacLength();
        byte[] label = HpkeUtil.VERSION_LABEL;
        Charset charset = TextEncoding.CHARSET;
        return kdf.expand(macLength,
                kdf.extract(TaskSupport.concat(label, ciphersuiteId, "eae_prk".getBytes(charset), sharedSecret), null),
                TaskSupport.concat(HpkeUtil.intToBytes(2, macLength), label, ciphersuiteId,
                        "shared_secret".getBytes(charset), kemContext));
    }

    /**
     * Borrows a digest holder from the pool in track and returns it in finally, even when hashing
     * throws. Each hash byte becomes two characters, high nibble first: 0xA7 writes HEX_CHARS[10]
     * then HEX_CHARS[7]. The buffer is shared by all callers and is locked while it is filled and
     * copied into the result.
     */
    public final String hexDigest(Digestible digestible) {
        DigestHolder helper = (DigestHolder) ((ObjectPool) this.track).acquire();
        try {
            digestible.updateDigest(helper.digest);
            byte[] hash = helper.digest.digest();
            char[] buffer = NullState.hexBuffer;
            synchronized (buffer) {
                int pos = 0;
                for (int i = 0; i < hash.length; ++i) {
                    int bv = hash[i] & 0xFF;
                    int next = pos + 1;
                    buffer[pos] = NullState.HEX_CHARS[bv >>> 4];
                    pos = next + 1;
                    buffer[next] = NullState.HEX_CHARS[bv & 15];
                }
                return new String(buffer);
            }
        } finally {
            ((ObjectPool) this.track).release(helper);
        }
    }

    @Override
    public void onMotionEvent(MotionEvent motionEvent) {
        ((RequestListenerHolder) bytes).onTouch(null, motionEvent);
    }

    /**
     * The cache lock is held only around get and put, so hashing runs unlocked. Two threads
     * missing on the same key may both hash it, and the second put simply overwrites with the same
     * string. A hit is put back as well.
     */
    public final String getCachedDigest(Digestible digestible) {
        String result;
        synchronized (((LruCache) bytes)) {
            result = (String) ((LruCache) bytes).get(digestible);
        }
        if (result == null) {
            result = hexDigest(digestible);
        }

        synchronized (((LruCache) bytes)) {
            ((LruCache) bytes).put(digestible, result);
            return result;
        }
    }

    /**
     * Checks once, where 0 is PERMISSION_GRANTED, and caches the answer in track; later calls
     * return that answer without asking the context again.
     */
    public boolean hasNetworkPermission(Context context) {
        if (this.track == null) {
            this.track = ((context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0)) ?
                    true : false;
        }
        ((Boolean) this.track).booleanValue();
        return (Boolean) this.track;
    }

    @Override
    public void onResult(JsonParser tokenResult) {
        ScriptValueHolder callback = (ScriptValueHolder) bytes;
        TokenResponse result = (TokenResponse) tokenResult;
        if (!TextUtils.isEmpty(result.token)) {
            TokenAccount account = new TokenAccount(result.token, result.refreshToken, result.expiry());
            callback.onSuccess(account);
        } else {
            PreferencesStore.processResult((PreferencesStore) track, result, callback, this);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 19:
                ((FailureAction) track).run();
                return;

            case 22:
                try {
                    ClientHolder clientHolder = (ClientHolder) track;
                    final ResponseInfoParcel info = NullState.toErrorInfo(throwable);
                    String message;
                    if (KeyHelper.isNullOrEmpty(throwable.getMessage())) {
                        message = info.message;
                    } else {
                        message = throwable.getMessage();
                    }
                    clientHolder.onError(new ErrorStatus(info.code, message));
                } catch (RemoteException remoteException) {
                    AppLog.warn();
                }
                return;

            default:
                {
                    PendingOperation operation = (PendingOperation) track;
                    operation.setError(throwable);
                    operation.setSuccessful(false);
                    ((SuccessCallback) bytes).complete(operation);
                    return;
                }
        }
    }

    public boolean hasWakeLockPermission(Context context) {
        if (this.bytes == null) {
            this.bytes = ((context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0)) ?
                    true : false;
        }
        ((Boolean) this.bytes).booleanValue();
        return (Boolean) this.bytes;
    }

    /**
     * Name and value may only hold characters 32 to 126; a tab in a name is reported as 0x09 with
     * its index. The value is checked before trim, so surrounding spaces pass and are trimmed
     * afterwards.
     */
    public void addHeader(String name, String value) {
        ArrayList namesAndValues = ((HeaderList) track).namesAndValues;
        if (name.isEmpty()) {
            ArgChecker.fail("name is empty");
            return;
        } else {
            int length = name.length();

            for (int i = 0; i < length; ++i) {
                char c = name.charAt(i);
                if (c <= 31 || c >= 127) {
                    ArgChecker.fail(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c), Integer.valueOf(i), name));
                    return;
                }
            }

            if (value == null) {
                ArgChecker.fail("value == null");
                return;
            } else {
                length = value.length();

                for (int i = 0; i < length; ++i) {
                    char c = value.charAt(i);
                    if (c <= 31 || c >= 127) {
                        ArgChecker.fail(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(c), Integer.valueOf(i), value));
                        return;
                    }
                }

                // drop earlier values stored under the same name
                for (int i = 0; i < namesAndValues.size(); i += 2) {
                    if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                        namesAndValues.remove(i);
                        namesAndValues.remove(i);
                        i -= 2;
                    }
                }

                namesAndValues.add(name);
                namesAndValues.add(value.trim());
            }
        }
    }

    @Override
    public void start(boolean backupEnabled, Context context, ProviderCallback otaProvider) throws StartException {
        try {
            MediationAdapter adapter = (MediationAdapter) ((AdapterWrapper) bytes).delegate;
            adapter.configure(backupEnabled);
            try {
                adapter.adapter.show();
                return;
            } catch (Throwable e) {
                throw new AdapterException(e);
            }
        } catch (AdapterException ex) {
            int i = AppLog.verbosity;
            int j = AppLog.verbosity;
            throw new StartException(ex.getCause());
        }
    }

    /**
     * Requeues the pending trigger and schedules a retry with a doubled delay, or resets the
     * retry count once the configured limit is passed.
     */
    public void onTriggerRegistrationFailed(Throwable throwable) {
        // track holds the registrar and bytes holds the trigger that failed; the registrar must be
        // on its worker thread.
        TriggerRegistrar registrar = (TriggerRegistrar) this.track;
        registrar.checkOnWorkerThread();
        ServiceHost host = (ServiceHost) registrar.host;
        registrar.registering = false;
        // The trigger goes back into the pending queue before any retry, so the retry task finds
        // it.
        registrar.pendingTriggers().add((Trigger) bytes);
        int limit = (Integer) Settings.registerTriggerRetries.get(null);
        // Once the count passes the configured limit, it is reset to 1 and only a warning is
        // logged; no retry is scheduled.
        if (registrar.retryCount > limit) {
            registrar.retryCount = 1;
            EventLogger logger = host.logger;
            ServiceHost.ensureInitialized(logger);
            logger.warning.logPair(EventLogger.safeArg(host.identity().appId()), EventLogger.safeArg(throwable.toString()),
                    "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }

        EventLogger logger = host.logger;
        ServiceHost.ensureInitialized(logger);
        logger.warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                EventLogger.safeArg(host.identity().appId()), EventLogger.safeArg(String.valueOf(registrar.retryCount)),
                EventLogger.safeArg(throwable.toString()));

        // The delay in seconds is the current count, which then doubles. Starting from 1 with a
        // limit of 8, retries wait 1, 2, 4 and 8 seconds; the next failure sees 16 and resets.
        int delay = registrar.retryCount;

        // The retry task is created once and reused for later retries.
        if (registrar.retryTask == null) {
            registrar.retryTask = new DelayedTask(registrar, host, 1);
        }
        registrar.retryTask.schedule(delay * 1000L);
        registrar.retryCount = registrar.retryCount + registrar.retryCount;
    }

    /**
     * Answers from the cache first (-1 means a miss). A cached 0 for any higher version also
     * answers, because it is found before the resolver is asked. For example, with {20: 0} cached,
     * asking about 15 returns 0 and stores {15: 0}. The cache check runs outside the lock, so
     * concurrent misses may each call the resolver.
     */
    public int resolveErrorCode(Context context, ApiClient connectionResult) {
        ArgumentChecker.checkNotNull(context);
        ArgumentChecker.checkNotNull(connectionResult);
        final int statusCode = connectionResult.minimumVersion();
        int possibleError = findCachedErrorCode(statusCode);
        if (possibleError != -1) {
            return possibleError;
        }

        SparseIntArray errAcrossVersions = (SparseIntArray) bytes;
        synchronized (errAcrossVersions) {
            int actualVersionAvailable = -1;
            // a cached 0 for a higher version also answers this one
            for (int i = 0; i < errAcrossVersions.size(); i++) {
                int checkPossibleError = errAcrossVersions.keyAt(i);
                if (checkPossibleError > statusCode && errAcrossVersions.get(checkPossibleError) == 0) {
                    actualVersionAvailable = 0;
                    break;
                }
            }
            if (actualVersionAvailable == -1) {
                actualVersionAvailable = ((ErrorCodeResolver) this.track).checkAvailability(context, statusCode);
            }
            errAcrossVersions.put(statusCode, actualVersionAvailable);
            return actualVersionAvailable;
        }
    }

    @Override
    public void onComplete(Task task) {
        RecaptchaActivity activity = (RecaptchaActivity) bytes;
        String requestType = (String) track;

        TextIdent s = RecaptchaActivity.U;
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        if (activity.getPackageManager().resolveActivity(viewIntent, 0) != null) {
            List<ResolveInfo> customTabsServices = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            if (customTabsServices != null && !customTabsServices.isEmpty()) {
                SessionCreateRequest builder = new SessionCreateRequest(1);
                IntentWithOptions intentWithOptions = builder.build();
                Intent intent = (Intent) intentWithOptions.intent;
                intent.addFlags(1073741824);
                intent.addFlags(268435456);
                intent.setData((Uri) task.getResult());
                activity.startActivity(intent, (Bundle) intentWithOptions.options);
            } else {
                Intent url = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                url.putExtra("com.android.browser.application_id", requestType);
                url.addFlags(1073741824);
                url.addFlags(268435456);
                activity.startActivity(url);
            }
        } else {
            activity.s();
        }
    }

    /**
     * Returns -1 when no code has been stored for this version.
     */
    public int findCachedErrorCode(int errorCode) {
        synchronized (((SparseIntArray) bytes)) {
            return ((SparseIntArray) bytes).get(errorCode, -1);
        }
    }

    /**
     * Serializes every entry through the registry in list order, keeping the entry's id and
     * status. A key whose built-in id requirement differs from its entry id is rejected. When
     * several entries are primary, the last one sets the primary id. A GeneralSecurityException
     * goes to Log3.propagate, and null is returned if that returns.
     */
    public KeysetProto toKeyset() {
        try {
            MessageBuilder result = KeysetProto.newBuilder();
            for (KeysetEntry entry : (List<KeysetEntry>) bytes) {
                TaskSupport primitive = entry.key;
                int keyId = entry.id;
                int status = entry.status;
                GrpcCallProvider keyInfo =
                        (GrpcCallProvider) ProtoRegistry.instance.serializeKey(primitive);
                Integer idRequirement = primitive.getIdRequirement();
                if (idRequirement != null && idRequirement.intValue() != keyId) {
                    throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
                }
                MessageBuilder keyBuilder = KeyProto.newBuilder();
                MessageBuilder keyDataBuilder = HashKeyProto.newBuilder();
                String typeUrl = (String) keyInfo.appPackage;
                keyDataBuilder.copyOnWrite();
                ((HashKeyProto) keyDataBuilder.instance).setTypeUrl(typeUrl);
                ByteStringValue value = (ByteStringValue) keyInfo.subDirectory;
                keyDataBuilder.copyOnWrite();
                ((HashKeyProto) keyDataBuilder.instance).setValue(value);
                int keyMaterialType = ProtoEnums.keyMaterialTypeNumber((KeyMaterialType) keyInfo.lockStrategy);
                keyDataBuilder.copyOnWrite();
                ((HashKeyProto) keyDataBuilder.instance).setKeyMaterialType(keyMaterialType);
                keyBuilder.copyOnWrite();
                ((KeyProto) keyBuilder.instance).setKeyData((HashKeyProto) keyDataBuilder.build());
                keyBuilder.copyOnWrite();
                ((KeyProto) keyBuilder.instance).setStatus(status);
                keyBuilder.copyOnWrite();
                ((KeyProto) keyBuilder.instance).setKeyId(keyId);
                int outputPrefixType = ProtoEnums.outputPrefixTypeNumber((OutputPrefixType) keyInfo.path);
                keyBuilder.copyOnWrite();
                ((KeyProto) keyBuilder.instance).setOutputPrefixType(outputPrefixType);
                KeyProto key = (KeyProto) keyBuilder.build();
                result.copyOnWrite();
                ((KeysetProto) result.instance).addKey(key);
                if (entry.primary) {
                    result.copyOnWrite();
                    ((KeysetProto) result.instance).setPrimaryKeyId(keyId);
                }
            }
            return (KeysetProto) result.build();
        } catch (GeneralSecurityException ignored) {
            Log3.propagate(ignored);
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                return "DatabaseInfo(databaseId:" + ((DatabaseId) bytes) + " host:firestore.googleapis.com)";
            case 25:
                {
                    KeysetProto keysetProto = toKeyset();
                    int marker = KeysetInfoSupport.marker;
                    MessageBuilder infoBuilder = KeysetInfo.newBuilder();
                    int primaryKeyId = keysetProto.getPrimaryKeyId();
                    infoBuilder.copyOnWrite();
                    ((KeysetInfo) infoBuilder.instance).setPrimaryKeyId(primaryKeyId);
                    for (KeyProto fEntry : (List<KeyProto>) keysetProto.getKeyList()) {
                        MessageBuilder builder = KeyInfo.newBuilder();
                        String typeUrl = fEntry.getKeyData().getTypeUrl();
                        builder.copyOnWrite();
                        ((KeyInfo) builder.instance).setTypeUrl(typeUrl);
                        int status = fEntry.getStatus();
                        builder.copyOnWrite();
                        ((KeyInfo) builder.instance).setStatus(status);
                        int outputPrefixType = fEntry.getOutputPrefixType();
                        builder.copyOnWrite();
                        ((KeyInfo) builder.instance).setOutputPrefixType(outputPrefixType);
                        int keyId = fEntry.getKeyId();
                        builder.copyOnWrite();
                        ((KeyInfo) builder.instance).setKeyId(keyId);
                        KeyInfo info = (KeyInfo) builder.build();
                        infoBuilder.copyOnWrite();
                        ((KeysetInfo) infoBuilder.instance).addKeyInfo(info);
                    }
                    return ((KeysetInfo) infoBuilder.build()).toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * The first primary entry in list order decides; if it is not ENABLED, a state error is raised
     * rather than another primary being looked for. Null entries are skipped.
     */
    public KeysetEntry getPrimary() {
        for (KeysetEntry fEntry : (List<KeysetEntry>) bytes) {
            if (fEntry != null && fEntry.primary) {
                if (fEntry.keyStatus == KeyStatus.ENABLED) {
                    return fEntry;
                }
                Checks.stateError("Keyset has primary which isn't enabled");
                return null;
            }
        }
        Checks.stateError("Keyset has no valid primary");
        return null;
    }

    /**
     * Checks bounds, status and parse result in that order. For example, index 3 of a 3-entry
     * keyset is an index error.
     */
    public KeysetEntry getEntry(int i) {
        List<KeysetEntry> entryList = (List<KeysetEntry>) bytes;
        if (i < 0 || i >= entryList.size()) {
            Checks.indexError("Invalid index " + i + " for keyset of size " + entryList.size());
            return null;
        }

        KeysetEntry fEntry = entryList.get(i);
        if (!isValidStatus(fEntry.status)) {
            Checks.stateError("Keyset-Entry at position " + i + " has wrong status");
            return null;
        }
        if (fEntry.parsingFailed) {
            Checks.stateError("Keyset-Entry at position " + i + " didn't parse correctly");
            return null;
        }
        return entryList.get(i);
    }

    /**
     * Only keys with status 3 are checked. Each must have key data and a known prefix, and the
     * primary id may match only one of them. At least one must exist, and a keyset without a
     * matching primary passes only if every checked key has material type 5. Afterwards every
     * entry must have parsed and hold a valid status. The type URL is read from the proto at the
     * same index, which relies on toKeyset keeping list order.
     */
    public Object getPrimitive(ValueProvider fromInstance, Class directAccessClass) throws GeneralSecurityException {
        List<KeysetEntry> entryList = (List<KeysetEntry>) bytes;
        KeysetProto proto = toKeyset();
        int marker = KeysetInfoSupport.marker;
        int primaryKeyId = proto.getPrimaryKeyId();
        boolean primaryFound = false;
        boolean allPrimaryIsRaw = true;
        boolean atLeastOne = false;
        for (KeyProto key : (List<KeyProto>) proto.getKeyList()) {
            if (key.getStatus() != 3) {
                continue;
            }

            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data",
                        key.getKeyId()));
            }
            if (key.getOutputPrefixType() == 2) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix",
                        key.getKeyId()));
            }
            if (key.getStatus() == 2) {
                throw new GeneralSecurityException(String.format("key %d has unknown status",
                        key.getKeyId()));
            }
            if (key.getKeyId() == primaryKeyId) {
                if (primaryFound) {
                    Log3.fail("keyset contains multiple primary keys");
                    return null;
                }
                primaryFound = true;
            }
            allPrimaryIsRaw &= key.getKeyData().getKeyMaterialType() == 5;
            atLeastOne = true;
        }
        if (!atLeastOne) {
            Log3.fail("keyset must contain at least one ENABLED key");
            return null;
        }
        if (!primaryFound) {
            if (!allPrimaryIsRaw) {
                Log3.fail("keyset doesn't contain a valid primary key");
                return null;
            }
        }
        for (int i = 0; i < entryList.size(); i++) {
            if (entryList.get(i).parsingFailed || !isValidStatus(entryList.get(i).status)) {
                String typeUrl = proto.getKey(i).getKeyData().getTypeUrl();
                throw new GeneralSecurityException("Key parsing of key with index " + i
                        + " and type_url " + typeUrl + " failed, unable to get primitive");
            }
        }
        return fromInstance.createPrimitive(this, directAccessClass);
    }

    @Override
    public void onSignal() {
        ContentCallback values = AssetKeys.CLICK_KEYS;
        RequestListenerHolder holder = (RequestListenerHolder) bytes;
        Map map = holder.assetViews();
        if (map != null) {
            int count = values.count;

            for (int i = 0; i < count; ++i) {
                Object value = map.get((String) values.get(i));

                // a single click once any known asset is present
                if (value != null) {
                    holder.onClick((ViewGroup) track);
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(String s) {
        Status status = ExceptionUtil.toStatus(s);
        ((ScriptValueHolder) bytes).onFailure(status);
    }

    @Override
    public byte[] getKeyBytes() {
        switch ((CurveType) bytes) {
            case NIST_P256:
                return HpkeUtil.P256_KEM_ID;
            case NIST_P384:
                return HpkeUtil.P384_KEM_ID;
            case NIST_P521:
                return HpkeUtil.P521_KEM_ID;
            default:
                Log3.fail("Could not determine HPKE KEM ID");
                return null;
        }
    }

    @Override
    public HolderValue getHolder() {
        return (HolderValue) track;
    }

    @Override
    public void onValue(Object object) {
        switch (kind) {
            case 19:
                ((ValueConsumer) bytes).accept(object);
                return;
            case 22:
                {
                    ClientHolder clientHolder = (ClientHolder) this.track;
                    final TransportHolder tryRetain = (TransportHolder) bytes;
                    ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                    try {
                        Flag timedResponse = FlagDefaults.useTimedResponse;
                        ClientConfig config = ClientConfig.instance;
                        if ((Boolean) config.flags.read(timedResponse)) {
                            Flag recordStart = FlagDefaults.recordBinderCallStart;
                            if ((Boolean) config.flags.read(recordStart)) {
                                // Record the binder call start time.
                                BaseBundle extras = tryRetain.extras;
                                if (extras != null) {
                                    Services.instance.clock.getClass();
                                    extras.putLong("binder-call-start", System.currentTimeMillis());
                                }
                            }
                            clientHolder.onTimedResponse(parcelFileDescriptor, tryRetain);
                        } else {
                            clientHolder.onResponse(parcelFileDescriptor);
                        }
                    } catch (RemoteException remoteException) {
                        AppLog.warn();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public JSONObject getSignalsJson() {
        return ((RequestListenerHolder) bytes).signalsJson();
    }

    @Override
    public JSONObject getConfigJson() {
        return ((RequestListenerHolder) bytes).configJson();
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged even when it is
     * checked. The RuntimeException return type only lets callers write throw; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
