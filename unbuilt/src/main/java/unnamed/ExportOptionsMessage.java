/*
 * Message type holding a format, a name, units and a width. It registers one shared default
 * instance with x27 when the class loads, and v answers requests by a code that xw.z derives from
 * the method argument.
 */
package unnamed;

public final class ExportOptionsMessage extends x27 {
    public static final int FORMAT_SVG = 1;
    public static final int FORMAT_XML = 2;
    public static final int FORMAT_PNG = 3;

    private int format;
    private String name = "";
    private uf4 units;
    private int width;

    private static final ExportOptionsMessage DEFAULT_INSTANCE = new ExportOptionsMessage();

    static {
        x27.t(ExportOptionsMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Code 2 returns a w37 built from the default instance and a five-entry object array, code 3 a
     * new empty instance, and code 4 an i74 wrapping the default; any other code returns null.
     */
    @Override
    public final Object v(int method, x27 arg) {
        int behavior = xw.z(method);
        switch (behavior) {
            case 2: {
                Object[] objects = {"", "", "", g74.y, ""};
                ExportOptionsMessage defaultInstance = DEFAULT_INSTANCE;
                return new w37(defaultInstance, "", objects);
            }
            case 3: {
                return new ExportOptionsMessage();
            }
            case 4: {
                return new i74(DEFAULT_INSTANCE);
            }
            default: {
                return null;
            }
        }
    }
}
