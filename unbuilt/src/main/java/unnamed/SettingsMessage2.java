/*
 * Lite message class with one shared default instance registered at class load. dynamicMethod
 * answers the runtime's numbered requests by returning schema info, a new instance, a builder, the
 * default instance or a parser.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean memoizedIsInitialized;
    private ByteSequence visibility = ByteSequence.EMPTY;
    private String replaceText = "";
    private ItemList keys = ItemArrayList.EMPTY;
    /**
     * additionalKeys starts as the very same list object as keys, which is the shared empty list.
     */
    private ItemList additionalKeys = this.keys;
    private ValueList postData = ValueArrayList.EMPTY;
    private boolean disabled;
    private boolean disabledDontSetToFalse;
    private boolean beforeDate;
    private NestedMessage nestedMessage;
    private UserInfo userInfo;

    static {
        // Registration runs once when the class loads, so getDefaultInstance always returns this
        // one object.
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(SettingsMessage2.class, instance);
    }

    public SettingsMessage2() {
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are keyed on i - 1. For example, i = 4 gives case 3 and a fresh instance, and any
        // i outside 3 to 7 returns null.
        switch (i - 1) {
            case 2:
                Object[] objArr = new Object[13];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                // Slot 7 carries ValueVerifier.INSTANCE, and the whole array goes with the default
                // instance into MessageInfo.
                objArr[7] = ValueVerifier.INSTANCE;
                objArr[8] = "";
                objArr[9] = "";
                objArr[10] = "";
                objArr[11] = "";
                objArr[12] = "";
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return LiteMessage.parserFor(SettingsMessage2.class);
            default:
                return null;
        }
    }
}
