/*
 * Message type holding a bit field, options and extras. It registers its shared default instance
 * with jo7 at class load, and f answers requests by numeric code.
 */
package unnamed;

public final class ExportSettingsMessage extends jo7 {
    private static final ExportSettingsMessage DEFAULT_INSTANCE = new ExportSettingsMessage();
    private int bitField0;
    private sf7 options;
    private lp6 extras;

    @Override
    public final Object f(int i) {
        // Codes are shifted down by one before the switch: 1 returns the byte 1, 3 an ar7 over the
        // default with a three-entry array, 4 a new instance, 5 an ee7 over the default, and 6 the
        // default itself. Code 2 and any unlisted code throw a NullPointerException through throw
        // null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", ""};
                ExportSettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new ar7(defaultInstance, "", objects);
            case 3:
                return new ExportSettingsMessage();
            case 4:
                return new ee7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        jo7.l(ExportSettingsMessage.class, DEFAULT_INSTANCE);
    }
}
