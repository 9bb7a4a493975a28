/*
 * GeneratedMessageLite message with count, limit, timestamp and two booleans. Each static setter
 * writes a field and ORs that field's bit into presenceBits. The static block registers a default
 * instance, and dynamicMethod answers the runtime's requests for a builder, a new instance, that
 * default instance or message info.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessageLite {

    //region Fields

    private static final SettingsMessage3 DEFAULT_INSTANCE;

    /**
     * Bit mask of fields that have been set. For example, setCount followed by setFlag gives 0x12.
     * No setter shown sets bit 0x1.
     */
    private int presenceBits;
    private int count;    // field bit 0x10
    private int limit;    // field bit 0x20
    private long timestamp;    // field bit 0x4
    private boolean flag;      // field bit 0x2
    private boolean enabled;   // field bit 0x8
    private int unusedCode;

    //endregion

    //region Static initializer

    static {
        SettingsMessage3 instance = new SettingsMessage3();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage3.class, instance);
    }

    //endregion

    //region Overridden methods

    @Override
    public final Object dynamicMethod(int n) {

        // n 1 returns byte 1, n 3 returns the message info, n 4 returns a new instance, n 5
        // returns a builder and n 6 returns the default instance.
        switch (n - 1) {
            case 4:
                return new SettingsMessage3Builder(DEFAULT_INSTANCE);

            case 3:
                return new SettingsMessage3();

            case 5:
                return DEFAULT_INSTANCE;

            case 2:
                Object[] info_obj = new Object[]{"",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        info_obj);
            case 0:
                return (byte) 1;

            default:
                // Throwing null raises NullPointerException for any other n.
                throw null;
        }
    }

    //endregion

    // ================================================================
    //region Public methods

    public static SettingsMessage3Builder newBuilder() {
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setEnabled(SettingsMessage3 instance, boolean z) {
        instance.presenceBits |= 0x8;
        instance.enabled = z;
    }

    public static void setCount(SettingsMessage3 instance, int i) {
        instance.presenceBits |= 0x10;
        instance.count = i;
    }

    public static void setTimestamp(SettingsMessage3 instance, long j) {
        instance.presenceBits |= 0x4;
        instance.timestamp = j;
    }

    public static void setLimit(SettingsMessage3 instance, int i) {
        instance.presenceBits |= 0x20;
        instance.limit = i;
    }

    /**
     * Takes no value and always stores true.
     */
    public static void setFlag(SettingsMessage3 instance) {
        instance.presenceBits |= 0x2;
        instance.flag = true;
    }

    //endregion
}
