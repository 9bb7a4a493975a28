/*
 * Message with an int, a long and a string value, each marked present by its own bit in
 * presenceBits: 1 for the int, 2 for the string, 4 for the long. The static setters take the
 * target message, set its bit and store the value. dynamicMethod answers the same operation
 * numbers as the no-field message type, with a four-entry array in its ProtoInfo and
 * DelegatingWrapper as the builder.
 */
package unnamed;

public final class ValueMessage extends GeneratedMessageLite2 {
    private static final ValueMessage DEFAULT_INSTANCE;
    private int presenceBits;
    private int intValue_;
    private long longValue_;
    private String stringValue_ = "";

    static {
        ValueMessage valueMessage = new ValueMessage();
        DEFAULT_INSTANCE = valueMessage;
        GeneratedMessageLite2.registerDefaultInstance(ValueMessage.class, valueMessage);
    }

    public static DelegatingWrapper newBuilder() {
        // The result of createBuilder() is cast to DelegatingWrapper, the type dynamicMethod
        // returns for case 4.
        return (DelegatingWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setStringValue(ValueMessage valueMessage, String str) {
        valueMessage.presenceBits |= 2;
        valueMessage.stringValue_ = str;
    }

    public static void setLongValue(ValueMessage valueMessage, long value) {
        valueMessage.presenceBits |= 4;
        valueMessage.longValue_ = value;
    }

    public static void setIntValue(ValueMessage valueMessage, int i) {
        // The stored int is two below the argument: setIntValue(m, 5) keeps 3.
        valueMessage.intValue_ = i - 2;
        valueMessage.presenceBits |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new ProtoInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ValueMessage();
            case 4:
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
