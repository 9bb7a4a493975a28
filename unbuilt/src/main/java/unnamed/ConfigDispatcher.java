/*
 * Implements several single-method interfaces in one class and chooses each method's behaviour
 * from the int kind, with one shared static instance per kind. getConfigValue reads the long or
 * string flag for its kind. runTask casts its argument to a type that depends on the kind and
 * calls one method on it. A kind with no matching case falls to each switch's default. toJson,
 * createKeysetPrimitive, createExtractors and onEvent ignore kind, and the static initWebView
 * builds a web view under a loosened StrictMode policy.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.os.StrictMode;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDispatcher implements ExtractorProvider, JsonConverter, ConfigSource, TaskRunner, EventSink, PrimitiveCreator {

  /**
   * One instance can serve every caller because kind is the only state and it is final.
   */
  public static final ConfigDispatcher DEFAULT_TASK = new ConfigDispatcher(0);
  public static final ConfigDispatcher CACHE_TIME_TASK = new ConfigDispatcher(2);
  public static final ConfigDispatcher UPLOAD_INTERVAL_TASK = new ConfigDispatcher(3);
  public static final ConfigDispatcher ALARM_MIN_INTERVAL_TASK = new ConfigDispatcher(4);
  public static final ConfigDispatcher FINISH_TASK = new ConfigDispatcher(7);
  public static final ConfigDispatcher CLOSE_TASK = new ConfigDispatcher(8);
  public static final ConfigDispatcher FLUSH_TASK = new ConfigDispatcher(9);
  public static final ConfigDispatcher RELEASE_TASK = new ConfigDispatcher(10);
  public static final ConfigDispatcher DISCONNECT_TASK = new ConfigDispatcher(11);
  public static final ConfigDispatcher PROCESS_TASK = new ConfigDispatcher(12);
  public static final ConfigDispatcher KICK_TASK = new ConfigDispatcher(13);
  public static final ConfigDispatcher IDLE_DISCONNECT_TASK = new ConfigDispatcher(14);
  public static final ConfigDispatcher RECONNECT_TASK = new ConfigDispatcher(15);
  public static final ConfigDispatcher HANDLE_TASK = new ConfigDispatcher(17);
  public static final ConfigDispatcher INIT_TASK = new ConfigDispatcher(18);
  public static final ConfigDispatcher URL_AUTHORITY_TASK = new ConfigDispatcher(19);
  public static final ConfigDispatcher TASK_20 = new ConfigDispatcher(20);
  public static final ConfigDispatcher TEST_LONG_FLAG_TASK = new ConfigDispatcher(21);
  public static final ConfigDispatcher MAX_IDS_TASK = new ConfigDispatcher(22);
  public static final ConfigDispatcher MAX_BUNDLES_ITERATION_TASK = new ConfigDispatcher(23);
  public static final ConfigDispatcher MAX_BUNDLES_TASK = new ConfigDispatcher(24);
  public static final ConfigDispatcher ATTRIBUTION_SCHEME_TASK = new ConfigDispatcher(25);
  public static final ConfigDispatcher TASK_27 = new ConfigDispatcher(27);
  public static final ConfigDispatcher TASK_28 = new ConfigDispatcher(28);
  public final int kind;

  public ConfigDispatcher(final int kind) {
    this.kind = kind;
  }
  /**
   * The no-argument constructor uses kind 5, which has no case in either switch. getConfigValue
   * therefore returns the max batch size flag, and runTask takes the AdHolder path.
   */
  public ConfigDispatcher() {
    this.kind = 5;
    ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat("PhoneskyVerificationUtils");
  }
  /**
   * The unchecked cast to T is erased, so t is rethrown unchanged, and with T inferred as an
   * unchecked type no throws clause is needed. The declared return type lets callers write throw
   * sneakyThrow(t) to end a code path.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    throw (T) t;
  }

  public static final AdWebView initWebView(final Context context, final WebViewSize size, final String name, final boolean transparent, final boolean hardwareAccelerated, final ClickSignals clickSignals, final AdOptions options, final VersionInfo versionInfo, final EventLogger eventLogger, final AdListener listener, final OverlayManager overlayManager, final AdSlot slot, final AdPlacement placement, final ImpressionTracker impressionTracker, final ReportingInfo reportingInfo, final EventReporter eventReporter) {
    try {
      // This runs before the inner try, so a failure here is rethrown as it is, without a
      // WebViewException wrapper.
      AdFlags.init(context);
      try {
        // impressionTracker is passed last, after eventReporter, which is not where it sits in
        // this method's parameter list.
        final WebViewCreator creator = new WebViewCreator(context, size, name, transparent, hardwareAccelerated, clickSignals, options, versionInfo, eventLogger, listener, overlayManager, slot, placement, reportingInfo, eventReporter, impressionTracker);
        // The current policy is saved so that the finally block restores it even when create
        // throws. Disk reads and writes are allowed on this thread only for the create call.
        final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        Object webView;
        try {
          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
          webView = creator.create();
        } finally {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        return (AdWebView) webView;
      } catch (final Throwable t) {
        // A failure in creation or in the cast is wrapped once, and the outer catch then rethrows
        // that WebViewException through sneakyThrow.
        throw new WebViewException("Webview initialization failed.", t);
      }
    } catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map map) {
        AtomicInteger atomicInteger = Counters.NEXT_ID;
        // Both arguments are ignored, and each call returns two new extractors with the primary
        // one first.
        return new Extractor[] { new PrimaryExtractor(), new FallbackExtractor() };
    }
      @Override
    public void onEvent(final Event event) {
    }

  @Override
  public Object createKeysetPrimitive(final PendingTaskMap keyset, final Class primitiveClass) throws GeneralSecurityException {
    // Only ByteCipher primitives are built. Any other class goes to Failures.raise, and null is
    // returned only if raise returns normally.
    if (primitiveClass == ByteCipher.class) {
      final EventKey registry = new EventKey(5);
      final HashMap<OutputPrefix, List<PrimitiveEntry>> hashMap = new HashMap<OutputPrefix, List<PrimitiveEntry>>();
      for (int i = 0; i < ((List) keyset.entries).size(); ++i) {
        final KeyEntry entry = keyset.getEntry(i);
        // Entries that are not ENABLED are skipped and take no part in the prefix map.
        if (entry.status.equals(KeyStatus.ENABLED)) {
          final CryptoKey key = entry.getKey();
          final OutputPrefix prefix;
          // The output prefix comes from a PrefixedKey or a TaggedKey. A key of any other type
          // fails the whole call with a GeneralSecurityException naming its class and parameters.
          if (key instanceof PrefixedKey) {
            prefix = ((PrefixedKey) key).getOutputPrefix();
          } else {
            if (!(key instanceof TaggedKey)) {
              final String name = key.getClass().getName();
              final String value = String.valueOf(key.getParameters());
              throw new GeneralSecurityException(BuilderAppender.concat("Cannot get output prefix for key of class ", name, " with parameters ", value));
            }
            prefix = ((TaggedKey) key).getOutputPrefix();
          }
          final ByteCipher byteCipher = (ByteCipher) registry.create(entry);
          final PrimitiveEntry primitiveEntry = new PrimitiveEntry(byteCipher, entry.id);
          final byte[] prefixBytes = prefix.bytes;
          // A prefix of any length other than 0 or 5 bytes sends the whole call to Failures.raise,
          // so one such key rejects the keyset.
          if (prefixBytes.length != 0 && prefixBytes.length != 5) {
            Failures.raise("PrefixMap only supports 0 and 5 byte prefixes");
            return null;
          }
          List<PrimitiveEntry> list;
          // Entries are grouped by OutputPrefix equality in keyset order. Three enabled keys, two
          // sharing a 5-byte prefix and one with an empty prefix, give two lists of sizes 2 and 1.
          if (hashMap.containsKey(prefix)) {
            list = hashMap.get(prefix);
          } else {
            list = new ArrayList<PrimitiveEntry>();
            hashMap.put(prefix, list);
          }
          list.add(primitiveEntry);
        }
      }
      keyset.checkPrimary();
      // checkPrimary runs first. The primary's cipher is then created again from getPrimary rather
      // than taken from the map.
      return primitiveClass.cast(new WrappedPrimitive(new PrimitiveEntry((ByteCipher) registry.create(keyset.getPrimary()), keyset.getPrimary().id), new PrefixMap(hashMap)));
    }
    Failures.raise("AeadConfigurationV1 can only create AEADs");
    return null;
  }

  @Override
  public Object getConfigValue() {
    // Each branch first touches the shared flag list and supplier before reading its flag.
    switch (this.kind) {
    case 2: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.config.cache_time", 86400000L, 5).get();
    }
    case 3: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.upload.interval", 3600000L, 65).get();
    }
    case 4: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.alarm_manager.minimum_interval", 60000L, 27).get();
    }
    // Cases 14 and 15 are millisecond flags by name, with defaults of 5000 (5 s) and 1000 (1 s).
    // Cases 19 and 25 return a String, so callers must cast according to kind.
    case 14: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.service_client.idle_disconnect_millis", 5000L, 36).get();
    }
    case 15: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.service_client.reconnect_millis", 1000L, 38).get();
    }
    case 19: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (String) MeasurementFlagValues.INSTANCE.stringFlag(7, "measurement.config.url_authority", "app-measurement.com").get();
    }
    // This is the only branch that reads the test flag supplier and values instead of the
    // measurement ones.
    case 21: {
        final List flagList = FlagLists.ALL;
        TestFlags.SUPPLIER.get();
        return (Long) TestFlagValues.INSTANCE.longFlag("measurement.test.long_flag", -1L, 4).get();
    }
    // The (int) cast keeps the low 32 bits, so a flag value above Integer.MAX_VALUE would wrap.
    // The result is boxed as an Integer, not a Long.
    case 22: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (int) ((Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.experiment.max_ids", 50L, 21).get()).longValue();
    }
    case 23: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (int) ((Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.max_bundles_per_iteration", 100L, 3).get()).longValue();
    }
    case 24: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (int) ((Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.upload.max_bundles", 100L, 67).get()).longValue();
    }
    case 25: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (String) MeasurementFlagValues.INSTANCE.stringFlag(60, "measurement.rb.attribution.uri_scheme", "https").get();
    }
    // Every kind without a case, including 0 and 5, returns the max batch size here as an Integer.
    default: {
        final List flagList = FlagLists.ALL;
        MeasurementFlags.SUPPLIER.get();
        return (int) ((Long) MeasurementFlagValues.INSTANCE.longFlag("measurement.upload.max_batch_size", 65536L, 75).get()).longValue();
    }
    }
  }

  @Override
  public void runTask(final Object o) {
    final int kind = this.kind;
    switch (kind) {
    // This default case comes first but handles every kind not listed below, such as 0 and 5, and
    // for those the argument must be an AdHolder.
    default: {
        final AdHost host = ((AdHolder) o).ad.getHost();
        AdCallback callback = null;
        if (host != null) {
            try {
                // A RemoteException while fetching the callback leaves callback null, so
                // notifyEvent is skipped.
                callback = host.getCallback();
            }
            catch (final RemoteException ex) {
            }
        }
        if (callback != null) {
            try {
                callback.notifyEvent();
            }
            catch (final RemoteException ex) {
                // Only the log level is read here; nothing is logged.
                final int level = AdLog.LEVEL;
                final int repeatedLevel = AdLog.LEVEL;
            }
        }
        return;
    }
    // Each case casts the argument to the type its kind expects, and a mismatched argument fails
    // with ClassCastException. Kinds 8 and 9 share AdSession, and kinds 11 and 12 share
    // Connection.
    case 7:
		((Finishable) o).finish();
		return;
	case 8:
		((AdSession) o).close();
		return;
	case 9:
		((AdSession) o).flush();
		return;
	case 10:
		((Releasable) o).release();
		return;
	case 11:
		((Connection) o).disconnect();
		return;
	case 12:
		((Connection) o).process();
		return;
	case 13:
		((Kickable) o).kick();
		return;
	case 16:
		((ErrorSink) o).reportError("MalformedJson");
		return;
	case 17:
		((EventHandler) o).handle();
		return;
	case 18:
		((Initializable) o).init();
		return;
    }
  }

  @Override
  public JSONObject toJson(final Object o) throws JSONException {
    final RequestRecord record = (RequestRecord) o;
    final ResponseDetails response = record.response;
    final RequestDetails request = record.request;
    final JSONObject jsonObject = new JSONObject();
    final JSONObject requestJson = new JSONObject();
    final JSONObject responseJson = new JSONObject();
    // The flag value is unboxed, so a null result throws NullPointerException. When the flag is
    // false, the request URL and post body are left out.
    if ((Boolean) AdClient.INSTANCE.flags.get(AdFlags.INCLUDE_AD_REQUEST)) {
      requestJson.put("ad_request_url", request.adRequestUrl);
      requestJson.put("ad_request_post_body", request.adRequestPostBody);
    }
    // JSONObject.put with a null object value removes the key, so a null field is left out instead
    // of being written as null.
    requestJson.put("base_url", request.baseUrl);
    requestJson.put("signals", record.signals);
    responseJson.put("body", response.body);
    responseJson.put("headers", AdServices.INSTANCE.utils.headersToJson(response.headers));
    responseJson.put("response_code", response.responseCode);
    responseJson.put("latency", response.latency);
    jsonObject.put("request", requestJson);
    jsonObject.put("response", responseJson);
    jsonObject.put("flags", request.flags);
    return jsonObject;
  }
}
