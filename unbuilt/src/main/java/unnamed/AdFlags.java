package unnamed;

public abstract class AdFlags {
    public static final AdFlag FORCE_DYNAMITE_LOADING_ENABLED;
    public static final AdFlag FORCE_LOCAL_LOADING_ENABLED;
    public static final AdFlag SDK_CSI_WRITE_TO_FILE;

    static {
        FORCE_DYNAMITE_LOADING_ENABLED = AdFlag.define("gad:force_dynamite_loading_enabled", false);
        FORCE_LOCAL_LOADING_ENABLED = AdFlag.define("gad:force_local_loading_enabled", false);
        SDK_CSI_WRITE_TO_FILE = AdFlag.define("gads:sdk_csi_write_to_file", false);
    }
}
