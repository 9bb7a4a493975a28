/*
 * Adapts one delegate object, chosen by the constructor and recorded in kind, to many callback
 * interfaces at once. Each method casts delegate to the type it needs and forwards the call, so a
 * method works only on an instance built with a matching delegate. The auth methods post requests
 * through HttpDispatcher, and the AuthOperation handlers check responseType before delivering
 * success or failure. The class also decodes Firestore values, forwards adapter, drawer and
 * submenu events, copies streams, and batches document type updates. getInstance keeps one shared
 * instance backed by SignInStorage.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiHandler implements ListChangeTarget, DrawerViewAction, MenuHoverListener, PermissionResultCallback,
        MenuCallback, SuccessListener, Counter, ProfileResultCallback, CallableInvoker, ResultListener,
        StreamToFileWriter, ThumbnailLookup, ResultSender {
    /**
     * Shared instance, created lazily by the synchronized getInstance.
     */
    public static MultiHandler instance;
    /**
     * The only column queryThumbnail asks for: the file path of each thumbnail row.
     */
    public static final String[] PROJECTION = { MediaStore.Images.ImageColumns.DATA };
    public static final Object LOCK = new Object();

    /**
     * Records which delegate a constructor built. toString also reads it, treating kind 11 as a
     * header name/value array.
     */
    public final int kind;
    /**
     * Target of every forwarded call. Its runtime type depends on the constructor and kind, and
     * methods cast it without checking, so a mismatched kind throws ClassCastException.
     */
    public final Object delegate;

    /**
     * kind 9 wraps the FirebaseAuth instance, 19 a concurrent map of pending document type
     * updates, and 25 a mutable list. Any other kind gets an AtomicLong, which increment adds to.
     */
    public MultiHandler(int kind) {
        this.kind = kind;

        switch (this.kind) {
            case 9:
                FirebaseAuth auth = FirebaseAuth.getInstance();
                // getClass fails fast with a NullPointerException if no auth instance came back.
                auth.getClass();

                delegate = auth;
                break;
            case 19:
                delegate = new ConcurrentHashMap<DocumentReadKey, DocumentTypeUpdate>();
                break;
            case 25:
                delegate = new ArrayList<>();
                break;
            default:
                delegate = new AtomicLong();
        }
    }

    /**
     * kind 12 wraps a ContextClient. Every other kind uses the process-wide SignInStorage and
     * reads back the stored sign-in options.
     */
    public MultiHandler(Context context, int kind) {
        this.kind = kind;

        switch (this.kind) {
            case 12:
                delegate = new ContextClient(context, 0);
                break;
            default:
                SignInStorage storage = SignInStorage.getInstance(context);
                delegate = storage;

                storage.init();
                // The options key is built from the default account's key name. When no name is
                // stored, or it is empty, nothing more is read.
                String keyName = storage.getValue("defaultGoogleSignInAccount");
                if (!TextUtils.isEmpty(keyName)) {
                    String keyName2 = SignInStorage.buildKey("googleSignInOptions", keyName);
                    String encodedOptions = storage.getValue(keyName2);
                    if (encodedOptions != null) {
                        try {
                            // A JSONException from malformed stored options is swallowed, so
                            // construction still succeeds.
                            GoogleSignInOptions.h(encodedOptions);
                        } catch (JSONException ignored){}
                    }
                }
        }
    }

    /**
     * kind 11: copies the builder's alternating name/value list into a String array, which
     * toString prints one pair per line.
     */
    public MultiHandler(HeaderListBuilder log) {
        kind = 11;

        delegate = log.namesAndValues.toArray(new String[log.namesAndValues.size()]);
    }

    /**
     * kind 22: forwards to the given ApiClient.
     */
    public MultiHandler(ApiClient client, ClientOptions options) {
        kind = 22;

        delegate = client;
    }

    /**
     * General form: the caller supplies both the delegate and the kind that describes it.
     */
    public MultiHandler(Object o, int kind) {
        this.kind = kind;
        delegate = o;
    }

    /**
     * kind 2: checks the keyset configuration and wraps its KeysetStore for getKeysetHandle. A
     * null keysetName goes to ArgChecker.fail before any preferences are opened.
     */
    public MultiHandler(KeysetConfig config) {
        kind = 2;
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String masterKeyUri = (String) config.prefFileName;
        if (keysetName == null) {
            ArgChecker.fail("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        // Without a preference file name the default shared preferences are opened; otherwise the
        // named file is opened in private mode (0).
        if (masterKeyUri == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(masterKeyUri, 0).edit();
        }
        delegate = (KeysetStore) config.keysetStore;
    }

    /**
     * kind 25 over a read-only view of the list. An empty input is replaced by the shared
     * Collections.EMPTY_LIST.
     */
    public MultiHandler(ArrayList list) {
        this.kind = 25;
        this.delegate = !list.isEmpty() ? Collections.unmodifiableList(list) : Collections.EMPTY_LIST;
    }

    /**
     * The first call creates the instance with kind 0, which takes the SignInStorage branch of the
     * two-argument constructor. Later calls return that instance whatever context is passed.
     */
    public static synchronized MultiHandler getInstance(Context context) {
        return instance != null ? instance :
                (instance = new MultiHandler(context, 0));
    }

    /**
     * Goes through the application context, so the caller's own context is never the one handed to
     * the first construction.
     */
    public static synchronized MultiHandler from(Context context) {
        return MultiHandler.getInstance(context.getApplicationContext());
    }

    /**
     * Turns a JSON array of provider user records into a kind 25 handler holding ProviderUserEntry
     * objects. A null or empty array gives a handler over an empty list, and a null element gives
     * a blank entry. For other elements each field is read with optString and passed through
     * StringNormalizer.normalize, and rawUserInfo is left null.
     */
    public static MultiHandler fromJson(JSONArray array) throws JSONException {
        if (array != null && array.length() != 0) {
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ProviderUserEntry entry;
                if (jsonObject == null) {
                    entry = new ProviderUserEntry();
                } else {
                    String federatedId = StringNormalizer.normalize(jsonObject.optString("federatedId"));
                    String displayName = StringNormalizer.normalize(jsonObject.optString("displayName"));
                    String photoUrl = StringNormalizer.normalize(jsonObject.optString("photoUrl"));
                    String providerId = StringNormalizer.normalize(jsonObject.optString("providerId"));
                    String phoneNumber = StringNormalizer.normalize(jsonObject.optString("phoneNumber"));
                    String email = StringNormalizer.normalize(jsonObject.optString("email"));
                    entry = new ProviderUserEntry();
                    entry.federatedId = federatedId;
                    entry.displayName = displayName;
                    entry.photoUrl = photoUrl;
                    entry.providerId = providerId;
                    entry.rawUserInfo = null;
                    entry.phoneNumber = phoneNumber;
                    entry.email = email;
                }
                list.add(entry);
            }
            return new MultiHandler(list);
        }
        ArrayList list = new ArrayList<>();
        return new MultiHandler(list);
    }

    /**
     * A reply that needs confirmation, or that carries an error message, becomes a failure
     * StatusBundle with the credential, pending token and tenant. Otherwise its tokens go on to
     * getAccountInfo, which finishes the sign-in through callback.
     */
    public static void handleCredentialResponse(MultiHandler handler, AssertionResponse response, TypedHolder2 holder, TokenCallback callback) {

        if (response.needsConfirmation || !TextUtils.isEmpty(response.errorMessage)) {

            CredentialData providerInfo = response.toCredential();
            String temporaryProof = response.pendingToken;
            String tenantId = response.tenantId;
            Status status;
            if (response.needsConfirmation) {
                // Confirmation takes precedence: code 17012 is used even when errorMessage is also
                // set.
                status = new Status(17012, null, null);
            } else {
                status = CursorUtil.statusFromError(response.errorMessage);
            }
            holder.sendCredentialFailure(new StatusBundle(status, providerInfo, temporaryProof, tenantId, 13));

        } else {
            TokenResponse token = new TokenResponse(response.idToken, response.refreshToken, Long.valueOf(response.expiresIn));
            handler.getAccountInfo(token, response.email, response.providerId, response.isNewUser, response.toCredential(), holder, callback);
        }
    }

    /**
     * Posts the sign-up request to /signupNewUser on the account client of the LoginFormBinding
     * delegate, keyed by its API key. DrawerState receives the reply together with this handler,
     * the holder and the options.
     */
    public static void signUpNewUser(MultiHandler handler, TypedHolder2 holder, SignUpRequest request, SignUpOptions options) {
        DrawerState callback = new DrawerState(handler, holder, options);
        LoginFormBinding binding = (LoginFormBinding) handler.delegate;
        String simpleName = (String)binding.apiKey;
        EndpointBase client = (EndpointClient)binding.accountClient;
        HttpDispatcher.post(client.buildUrl("/signupNewUser", simpleName), request, callback, new SignUpResponse(), (RequestExecutor)client.executor);
    }

    /**
     * Needs the kind 9 FirebaseAuth delegate; returns null while no user is set.
     */
    public String getUserId() {
        AuthUser user = ((FirebaseAuth)delegate).f;
        return (user == null) ? null : user.uid;
    }

    /**
     * Empties the stored sign-in preferences while holding both this handler's monitor and the
     * storage's own lock, so other code that takes that lock cannot interleave. apply writes to
     * disk in the background.
     */
    public synchronized void clear() {
        SignInStorage storage = (SignInStorage) delegate;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Needs the KeysetStore delegate built by the kind 2 constructor.
     */
    public synchronized SecureRecord getKeysetHandle() throws GeneralSecurityException {
        return ((KeysetStore) delegate).getHandle();
    }

    /**
     * Converts a Firestore value to a plain Java object, chosen by its type order. The result is
     * null, a Boolean, an integer or double, a TimePoint, a String, a BlobValue, a DocumentRef, a
     * GeoPointValue, a List, a VectorValue or a Map. Arrays and maps are decoded recursively.
     * Reference values need the delegate to be a FirebaseFirestore.
     */
    public Object decodeValue(FirestoreValue value) {
        int typeOrder = ValueTypes.typeOrder(value);

        switch (typeOrder) {
            case 0: return null;
            case 2: return value.getBooleanValue();

            case 3:
            // Orders 3 and 4 share one branch; whether the value holds an integer, not which order
            // matched, picks the getter.
            case 4: return value.isIntegerValue() ? value.getIntegerValue() : value.getDoubleValue();

            case 5: {
                TimestampProto timestamp = value.getTimestampValue();
                // TimePoint takes nanos first, then seconds.
                return new TimePoint((int)timestamp.getNanos(), timestamp.getSeconds());
            }

            // Server timestamps are resolved by StringBuilders.behaviorOrdinal(1). Ordinal 1 gives
            // the local write time, 2 gives the decoded previous value (or null if there is none),
            // and any other ordinal gives null.
            case 6:
                switch (StringBuilders.behaviorOrdinal(1)) {
                    default:
                        break;
                    case 1:
                        TimestampProto timestamp = ServerTimestamps.getLocalWriteTime(value);

                        return new TimePoint((int)timestamp.getNanos(), timestamp.getSeconds());
                    case 2:
                        FirestoreValue previous = ServerTimestamps.getPreviousValue(value);
                        return (previous != null) ? decodeValue(previous) : null;
                }
                return null;

            case 7: return value.getStringValue();

            case 8: {
                ByteChunk bytes = value.getBytesValue();
                VectorXmlUtil.checkNotNull(bytes, "Provided ByteString must not be null.");
                return new BlobValue(bytes);
            }

            case 10: {
                FirebaseFirestore firestore = (FirebaseFirestore)delegate;

                ResourcePath path = PathParser.parsePath(value.getReferenceValue());
                // A reference name must have more than three segments, shaped
                // projects/<id>/databases/<id>/...; otherwise hardAssert fails.
                Log2.hardAssert(path.segments.size() > 3 && path.getSegment(0).equals("projects") && path.getSegment(2)
                        .equals("databases"), "Tried to parse an invalid resource name: %s", path);
                String projectId = path.getSegment(1);
                String databaseId = path.getSegment(3);
                DatabaseId firebaseApp = new DatabaseId(projectId, databaseId);
                DocumentPathKey documentKey = DocumentPathKey.fromName(value.getReferenceValue());
                DatabaseId firebaseApp2 = firestore.c;

                // A reference into another database is only logged at level 2, then treated as a
                // document in this firestore's database.
                if (!firebaseApp.equals(firebaseApp2)) {
                    LogWriter.log(2,
                            "DocumentSnapshot",
                            "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                            documentKey.path, projectId, databaseId, firebaseApp2.projectId, firebaseApp2.database);
                }

                return new DocumentRef(documentKey, firestore);
            }

            case 13: {
                double w = value.getGeoPointValue().getLatitude(),
                        x = value.getGeoPointValue().getLongitude();
                return new GeoPointValue(w, x);
            }

            case 15: {
                ArrayValueList array = value.getArrayValue();
                // Presized to the element count. Each element is decoded recursively, so nested
                // arrays and maps convert too.
                ArrayList list = new ArrayList(array.getCount());
                for (FirestoreValue element : (List<FirestoreValue>) array.getValues()) {
                    list.add(decodeValue(element));
                }
                return list;
            }

            case 16: {
                // A vector is a map whose "value" field holds an array; each element is read with
                // getDoubleValue into a primitive array.
                List values = ((FirestoreValue) value.getMapValue().getFields().get("value")).getArrayValue().getValues();
                double[] blob = new double[values.size()];

                for (int i = 0; i < values.size(); i++) {
                    blob[i] = ((FirestoreValue) values.get(i)).getDoubleValue();
                }

                return new VectorValue(blob);

            }

            case 17: {
                // Keys stay strings, and each field value is decoded recursively into a new
                // HashMap.
                Map fields = value.getMapValue().getFields();
                HashMap map = new HashMap();

                for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
                    map.put((String)entry.getKey(), decodeValue((FirestoreValue)entry.getValue()));
                }

                return map;
            }

            default:
                // Any other type order is reported with the value's type case and fails.
                Log2.fail("Unknown value type: ".concat(IdUtils.describe(value.getValueTypeCase())));
                throw null;
        }
    }

    /**
     * A still valid token is handed back at once; otherwise its refresh token is sent to the token
     * endpoint and a TypedHolder2 receives the reply.
     */
    public void exchangeToken(String s, TokenCallback callback) {
        // s must be non-empty; it is parsed as a serialized TokenResponse.
        ArgumentChecker.checkNotEmpty(s);
        TokenResponse token = TokenResponse.parse(s);

        if (token.isValid()) {
            callback.onToken(token);

        } else {
            // The request carries only the refresh token. The kind 16 holder routes the reply back
            // to this handler and callback.
            TokenRequest request = new TokenRequest(3, token.refreshToken);
            TypedHolder2 helper = new TypedHolder2(16, this, callback);
            LoginFormBinding binding = (LoginFormBinding)delegate;
            Object apiKey = binding.apiKey;
            EndpointBase client = (EndpointClient)binding.tokenClient;
            HttpDispatcher.post(client.buildUrl("/token", (String)apiKey), request, helper, new TokenResponse(), (RequestExecutor)client.executor);
        }
    }

    /**
     * Posts to /emailLinkSignin on the account client; a kind 19 holder links the reply to this
     * handler and the caller's callback.
     */
    public void signInWithEmailLink(EmailLinkRequest request, TypedHolder2 callback) {
        TypedHolder2 holder = new TypedHolder2(19, this, callback);
        ((LoginFormBinding)delegate).getClass();
        LoginFormBinding binding = (LoginFormBinding)delegate;
        EndpointBase client = (EndpointClient)binding.accountClient;
        String simpleName = (String)binding.apiKey;
        HttpDispatcher.post(client.buildUrl("/emailLinkSignin", simpleName), request, holder, new EmailLinkResponse(), (RequestExecutor)client.executor);
    }

    /**
     * Final lookup of a sign-in: posts the new id token to /getAccountInfo. AccountLookupCallback
     * keeps the token, email, provider, new-user flag and credential, so it can finish through
     * holder and callback once the lookup returns. idToken must be non-empty.
     */
    public void getAccountInfo(TokenResponse token, String email, String providerId,
                                                   Boolean isNewUser, CredentialData credential,
                                                   TypedHolder2 holder, TokenCallback callback) {
        AccountLookupCallback lookupCallback = new AccountLookupCallback(this, callback, providerId, email, isNewUser, credential, holder, token);
        String idToken = token.idToken;
        AccountInfoRequest request = new AccountInfoRequest(6);
        ArgumentChecker.checkNotEmpty(idToken);
        request.idToken = idToken;
        LoginFormBinding binding = (LoginFormBinding)delegate;
        Object apiKey = binding.apiKey;
        EndpointBase client = (EndpointClient)binding.accountClient;
        HttpDispatcher.post(client.buildUrl("/getAccountInfo", (String)apiKey), request, lookupCallback, new AccountInfoResponse(), (RequestExecutor)client.executor);
    }

    /**
     * Moves the payload to last place, as the adapter's notifyItemRangeChanged expects.
     */
    @Override
    public void dispatchChange(int startPosition, Object payload, int itemCount) {
        ((AdapterBase)delegate).notifyItemRangeChanged(startPosition, itemCount, payload);
    }

    /**
     * Known server error strings in the status message are mapped to codes 17081 to 17090 by
     * substring, and the first match in the listed order wins. A null message, or one with no
     * match, keeps the original status. The chosen status then goes to the operation's statusHook,
     * if set, and to setFailure.
     */
    @Override
    public void onFailure(Status status) {
        AuthOperation operation = (AuthOperation)delegate;
        String b = status.getStatusMessage();
        Status q;
        if (b != null) {
            if (b.contains("MISSING_MFA_PENDING_CREDENTIAL")) {
                q = new Status(17081, null, null);
            } else if (b.contains("MISSING_MFA_ENROLLMENT_ID")) {
                q = new Status(17082, null, null);
            } else if (b.contains("INVALID_MFA_PENDING_CREDENTIAL")) {
                q = new Status(17083, null, null);
            } else if (b.contains("MFA_ENROLLMENT_NOT_FOUND")) {
                q = new Status(17084, null, null);
            } else if (b.contains("ADMIN_ONLY_OPERATION")) {
                q = new Status(17085, null, null);
            } else if (b.contains("UNVERIFIED_EMAIL")) {
                q = new Status(17086, null, null);
            } else if (b.contains("SECOND_FACTOR_EXISTS")) {
                q = new Status(17087, null, null);
            } else if (b.contains("SECOND_FACTOR_LIMIT_EXCEEDED")) {
                q = new Status(17088, null, null);
            } else if (b.contains("UNSUPPORTED_FIRST_FACTOR")) {
                q = new Status(17089, null, null);
            } else if (b.contains("EMAIL_CHANGE_NEEDS_VERIFICATION")) {
                q = new Status(17090, null, null);
            } else {
                q = status;
            }
        } else {
            q = status;
        }

        if (operation.responseType == 8) {
            operation.resultSet = true;

            throw null;
        }

        if (operation.statusHook != null) {
            operation.statusHook.onStatus(q);
        }

        operation.setFailure(q);
    }

    /**
     * The second-factor data is stored before the operation fails with
     * REQUIRES_SECOND_FACTOR_AUTH, so whatever handles that failure can read it.
     */
    @Override
    public void onSecondFactorRequired(SecureRecord data) {
        AuthOperation operation = (AuthOperation)delegate;
        operation.secondFactorData = data;
        operation.setFailure(CursorUtil.statusFromError("REQUIRES_SECOND_FACTOR_AUTH"));
    }

    @Override
    public void notifyRangeChanged(int firstPosition, int itemCount) {
        ((AdapterBase)delegate).notifyItemRangeChanged(firstPosition, itemCount);
    }

    /**
     * Closes the view with animation and returns true only when it is a drawer child whose lock
     * mode is not 2. Otherwise it reports the view as not handled.
     */
    @Override
    public boolean openDrawer(View drawerView) {
        DrawerLayout drawerLayout = (DrawerLayout)delegate;

        boolean isDrawer = drawerView.getLayoutParams() instanceof DrawerLayout.LayoutParams;
        if (isDrawer && drawerLayout.getDrawerLockMode(drawerView) != 2) {
            drawerLayout.closeDrawer(drawerView, true);
            return true;

        } else {
            return false;
        }
    }

    /**
     * Drops every message and callback posted with this menu as its token, including the delayed
     * action queued by scheduleNext.
     */
    @Override
    public void cancelPending(MenuModel token, MenuItem item) {
        ((SubmenuPopup)delegate).handler.removeCallbacksAndMessages(token);
    }

    /**
     * Converts a map from permission to granted flag into the two parallel arrays of the fragment
     * permission callback, using 0 for granted and -1 for denied. Keys and values come from the
     * same map, so both arrays follow one iteration order. The result goes to the fragment of the
     * oldest pending launch, which pollFirst removes. Nothing is delivered if no launch is pending
     * or its fragment is no longer found.
     */
    @Override
    public void onPermissionsResult(Object o) {
        Map result = (Map)o;
        FragmentRegistry registry = (FragmentRegistry)delegate;
        String[] permissions = (String[]) result.keySet().toArray(new String[0]);
        ArrayList values = new ArrayList<>(result.values());

        int[] grantResults = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            grantResults[i] = ((Boolean)values.get(i)).booleanValue() ? 0 : -1;
        }

        PendingLaunch pending = (PendingLaunch) registry.pendingLaunches.pollFirst();
        if (pending == null) {
            return;
        }

        String permissionsKey = pending.fragmentKey;
        androidx.fragment.app.Fragment fragment = registry.store.findByKey(permissionsKey);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(pending.requestCode, permissions, grantResults);
        }
    }

    /**
     * Passes the item to the activity's current fragment and closes the navigation drawer. It
     * returns true only when a fragment took the item and the drawer view was found.
     */
    @Override
    public boolean onNavigationItemSelected(MenuModel token, MenuItem item) {
        // NavigationView keeps its listener private; the activity hosting the view is the one handling the item.
        Object listener = ((NavigationView)delegate).getContext();

        if (listener != null) {
            MainActivity activity = (MainActivity)listener;
            BaseFragment fragment = activity.currentFragment;
            boolean result;
            if (fragment != null) {
                fragment.onNavigationItemSelected(item);
                result = true;
            } else {
                result = false;
            }
            DrawerLayout drawerLayout = (DrawerLayout)activity.findViewById(R.id.drawer_layout);
            // This gravity value appears only in the failure message raised when the drawer view
            // is missing.
            int gravity = 8388611;
            View drawerView = activity.findViewById(R.id.nav_view);

            if (drawerView != null) {
                drawerLayout.closeDrawer(drawerView, true);
                if (result) return true;
            }
            else {
                ArgChecker.failWithDetail(String.valueOf(gravity), "No drawer view found with gravity ");
            }

            return false;
        }

        return false;
    }

    /**
     * Resumes the call with the exception as a failure, but only while the call is still
     * incomplete, so any later result is ignored.
     */
    @Override
    public void onSuccess(Object o) {
        TaskException it = (TaskException)o;
        it.getClass();

        SuspendedCall call = (SuspendedCall)delegate;
        if (call.getState() instanceof IncompleteState) {
            call.resumeWith(new FailureResult(it));
        }
    }

    @Override
    public void increment() {
        ((AtomicLong)delegate).getAndAdd(1L);
    }

    /**
     * Accepts only response type 1. It stores the token, delivers success, then checks that
     * delivery marked a result as set.
     */
    @Override
    public void onResponse(TokenResponse response) {
        AuthOperation operation = (AuthOperation)delegate;
        int a = operation.responseType;
        boolean z = (a == 1);
        ArgumentChecker.checkState("Unexpected response type: " + a, z);

        operation.token = response;
        operation.deliverSuccess();

        boolean m = operation.resultSet;
        ArgumentChecker.checkState("no success or failure set on method implementation", m);
    }

    /**
     * Only the result code reaches the ProfileInstallReceiver. For codes 6 to 8 the payload is
     * cast to Throwable.
     */
    @Override
    public void setResult(int resultCode, Object throwable) {
        // Error codes carry a Throwable payload
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable cause = (Throwable)throwable;
        }

        ((ProfileInstallReceiver)delegate).setResultCode(resultCode);
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        ((AdapterBase)delegate).notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public Object invokeCallable(Invocation invocation) {
        return ((FunctionDispatcher)delegate).invoke(invocation);
    }

    /**
     * Records the bundle's credential on the operation and fails it with the bundle's status,
     * notifying statusHook when one is set.
     */
    @Override
    public void onCompleteResponse(StatusBundle bundle) {
        Status status2 = (Status)bundle.status;
        CredentialData providerInfo = (CredentialData)bundle.credential;
        AuthOperation operation = (AuthOperation)delegate;

        if (operation.statusHook != null) {
            operation.statusHook.onStatus(status2);
        }
        operation.credential = providerInfo;
        if (operation.statusHook != null) {
            operation.statusHook.onStatus(status2);
        }
        operation.setFailure(status2);
    }

    /**
     * Resumes an incomplete call with the shared VoidResult; a call that has already finished is
     * left alone.
     */
    @Override
    public void onResult(Object o) {
        Void it = (Void)o;
        SuspendedCall call = (SuspendedCall)delegate;
        if (call.getState() instanceof IncompleteState) {
            call.resumeWith(VoidResult.VALUE);
        }
    }

    /**
     * Copies the whole stream into file through a 64 KiB buffer borrowed from the delegate pool,
     * and the finally block always hands the buffer back. It returns true only when every byte was
     * written and the output closed; an IOException yields false. The input stream is not closed
     * here.
     */
    @Override
    public boolean copyStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream is = (InputStream)data;
        BufferPool provider = (BufferPool)delegate;
        byte[] buffer = (byte[]) provider.get(65536, byte[].class);
        boolean done = false;
        OutputStream os = null;

        try {
            os = new FileOutputStream(file);
            int read;

            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }

            os.close();
            done = true;
        }
        catch (IOException e) {
            if (os != null) {
                try {
                    os.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        finally {
            if (os != null) {
                try {
                    os.close();
                }
                catch (IOException ignored) {
                }
            }

            provider.put(buffer);
        }
        return done;
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        ((AdapterBase)delegate).notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * First clears every pending message on the popup's handler, even when the menu turns out to
     * be absent. It then finds this menu's entry and posts a DelayedMenuAction 200 ms later for
     * the following entry, or null if this entry is the last. The action is tagged with the menu
     * token so cancelPending can drop it.
     */
    @Override
    public void scheduleNext(MenuModel token, MenuItemModel creator) {
        long uptimeMillis;
        MenuEntry next;
        SubmenuPopup popup = (SubmenuPopup)delegate;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList mFragments = popup.menuEntries;
        int mBack = -1;

        for (int i = 0, size = mFragments.size(); i < size; i++) {
            if (token == ((MenuEntry)mFragments.get(i)).menu) {
                mBack = i;
                break;
            }
        }

        if (mBack == -1) {
            return;
        }
        next = mBack + 1 < mFragments.size() ? (MenuEntry)mFragments.get(mBack + 1) : null;


        uptimeMillis = SystemClock.uptimeMillis();
        handler.postAtTime(new DelayedMenuAction(this, next, creator, token, 1), token, uptimeMillis + 200L);
    }

    /**
     * Looks up the thumbnail path for the image whose id is the URI's last path segment, limited
     * to kind 1 thumbnails. The delegate must be a ContentResolver, and the caller must close the
     * returned Cursor.
     */
    @Override
    public Cursor queryThumbnail(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        String[] selectionArgs = new String[] { lastPathSegment };
        ContentResolver delegate = (ContentResolver) this.delegate;
        Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        return delegate.query(EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?",
                selectionArgs, null);
    }

    /**
     * For kind 11, prints each name and value on its own line; for example, Host, a, Accept, b
     * gives "Host: a" and "Accept: b". count rounds down, so an odd trailing name is dropped.
     * Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 11:
                int count = ((String[]) delegate).length / 2;
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < count; i++) {
                    String s = null;
                    int keyIdx = i * 2;

                    sb.append((keyIdx < 0 || keyIdx >= ((String[]) delegate).length) ?
                            null : ((String[]) delegate)[keyIdx]);
                    sb.append(": ");

                    int valIdx = keyIdx + 1;
                    if (valIdx >= 0 && valIdx < ((String[]) delegate).length) {
                        s = ((String[]) delegate)[valIdx];
                    }

                    sb.append(s);
                    sb.append("\n");
                }

                String text = sb.toString();
                return text;
        }

        return super.toString();
    }

    @Override
    public void onStop(MenuModel token) {
    }

    /**
     * Drains the kind 19 map of pending document type updates into UPDATE statements on
     * remote_documents. Each statement binds at most 900 arguments, four per entry, so at most 225
     * entries. Each entry adds a WHEN clause that maps its path and read time to the new type,
     * plus an OR condition so that only those rows change.
     */
    public void updateDocumentTypes(SqlExecutor executor) {
        ConcurrentHashMap<DocumentReadKey, DocumentTypeUpdate> pendingUpdates = (ConcurrentHashMap<DocumentReadKey, DocumentTypeUpdate>)delegate;
        TypedHolder2 updateSql;
        // Drain pending updates in batches, each written as one CASE statement
        while (pendingUpdates.isEmpty() ^ true) {
            ArrayList args = new ArrayList<Object>();
            StringBuilder whenClauses = new StringBuilder();
            StringBuilder keyConditions = new StringBuilder();
            int updates = 0;
            Iterator keys = pendingUpdates.keySet().iterator();

            while (keys.hasNext() && args.size() < 900) {
                DocumentReadKey key = (DocumentReadKey)keys.next();
                // remove claims each entry; a key whose entry is already gone yields null and is
                // skipped without being counted.
                DocumentTypeUpdate docUpdate = pendingUpdates.remove(key);
                if (docUpdate != null) {
                    ++updates;
                    args.add(key.path);
                    // Each index is read right after its add, so the indices are 1-based ?N
                    // placeholders. For example, the first entry uses ?1 for the path, ?2 for
                    // seconds, ?3 for nanos and ?4 for the type.
                    int pathIndex = args.size();
                    args.add(key.readTimeSeconds);
                    int secondsIndex = args.size();
                    args.add(key.readTimeNanos);
                    int nanosIndex = args.size();
                    args.add(docUpdate.documentType);
                    int typeIndex = args.size();
                    whenClauses.append(" WHEN path=?");
                    whenClauses.append(pathIndex);
                    whenClauses.append(" AND read_time_seconds=?");
                    whenClauses.append(secondsIndex);
                    whenClauses.append(" AND read_time_nanos=?");
                    whenClauses.append(nanosIndex);
                    whenClauses.append(" THEN ?");
                    whenClauses.append(typeIndex);
                    if (keyConditions.length() > 0) {
                        keyConditions.append(" OR");
                    }

                    keyConditions.append(" (path=?");
                    keyConditions.append(pathIndex);
                    keyConditions.append(" AND read_time_seconds=?");
                    keyConditions.append(secondsIndex);
                    keyConditions.append(" AND read_time_nanos=?");
                    keyConditions.append(nanosIndex);
                    keyConditions.append(')');
                }
            }

            if (updates == 0) {
                updateSql = null;
            } else {
                String query = "UPDATE remote_documents SET document_type = CASE" + ((Object)whenClauses) + " ELSE NULL END WHERE" + ((Object)keyConditions);
                updateSql = new TypedHolder2(query, args.toArray(), 14, false);
            }

            // A batch that claimed nothing ends the drain.
            if (updateSql == null) {
                return;
            }

            executor.execute((String)updateSql.primary, (Object[]) updateSql.secondary);
        }
    }

    /**
     * Accepts only response type 2. It stores both the token and the account details before
     * delivering success and checking that a result was set.
     */
    @Override
    public void onSecondResponse(TokenResponse response, AccountDetails details) {
        AuthOperation operation = (AuthOperation)delegate;
        int type = operation.responseType;
        boolean z = (type == 2);
        ArgumentChecker.checkState("Unexpected response type: " + type, z);

        operation.token = response;
        operation.accountDetails = details;

        operation.deliverSuccess();
        boolean m = operation.resultSet;
        ArgumentChecker.checkState("no success or failure set on method implementation", m);
    }

    /**
     * Stores the status info and delivers success; responseType is not checked here.
     */
    @Override
    public void onStatusUpdate(OperationStatus statusInfo) {
        AuthOperation operation = (AuthOperation)delegate;
        operation.statusInfo = statusInfo;
        operation.deliverSuccess();
        boolean m = operation.resultSet;
        ArgumentChecker.checkState("no success or failure set on method implementation", m);
    }

    /**
     * Expects response type 2. It records the linked credential and fails the operation with
     * status, notifying statusHook when one is set.
     */
    @Override
    public void onFailureWithInfo(Status status, LinkedCredential credential) {
        AuthOperation operation = (AuthOperation)delegate;
        int type = operation.responseType;
        boolean matches = type == 2;
        String message = "Unexpected response type " + type;
        ArgumentChecker.checkState(message, matches);

        if (operation.statusHook != null) {
            operation.statusHook.onStatus(status);
        }
        operation.credential = credential;
        if (operation.statusHook != null) {
            operation.statusHook.onStatus(status);
        }
        operation.setFailure(status);
    }

    /**
     * Expects response type 4. The success carries no data, so it only delivers and then checks
     * that a result was set.
     */
    @Override
    public void onComplete() {
        AuthOperation operation = (AuthOperation)delegate;
        int type = operation.responseType;
        boolean matches = type == 4;
        String message = "Unexpected response type " + type;
        ArgumentChecker.checkState(message, matches);
        operation.deliverSuccess();
        boolean m = operation.resultSet;
        ArgumentChecker.checkState("no success or failure set on method implementation", m);
    }

}
