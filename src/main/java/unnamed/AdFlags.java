/*
 * Declares named boolean ad flags through AdFlag.define, each with a string key and a default of
 * false. Java runs static initializers in textual order, so the four inline flags are defined
 * before the three set in the static block. The init method takes a context but changes no flag.
 */
package unnamed;

public abstract class AdFlags {
    public static final AdFlag FORCE_DYNAMITE_LOADING_ENABLED;
    public static final AdFlag FORCE_LOCAL_LOADING_ENABLED;
    public static final AdFlag SDK_CSI_WRITE_TO_FILE;
    public static final AdFlag INCLUDE_AD_REQUEST = AdFlag.define("include_ad_request", false);
    public static final AdFlag USE_MICROSECONDS = AdFlag.define("use_microseconds", false);
    public static final AdFlag connectOnInit = AdFlag.define("connect_on_init", false);
    public static final AdFlag connectOnLifecycle = AdFlag.define("connect_on_lifecycle", false);

    static {
        // These three run after every inline initializer above. Any code that depends on the order
        // in which AdFlag.define is called will see them last.
        FORCE_DYNAMITE_LOADING_ENABLED = AdFlag.define("gad:force_dynamite_loading_enabled", false);
        FORCE_LOCAL_LOADING_ENABLED = AdFlag.define("gad:force_local_loading_enabled", false);
        SDK_CSI_WRITE_TO_FILE = AdFlag.define("gads:sdk_csi_write_to_file", false);
    }

    /** The flags keep their defaults: no ads are served on this machine. */
    public static void init(android.content.Context context) {
    }
}
