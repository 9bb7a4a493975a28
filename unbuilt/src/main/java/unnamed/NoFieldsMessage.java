/*
 * Message type with no fields, whose default instance is registered with GeneratedMessageLite2
 * when the class loads. dynamicMethod subtracts one from the operation number and answers 0 with
 * the byte 1, 2 with a ProtoInfo lacking field objects, 3 with a fresh instance, 4 with a builder
 * on the default, and 5 with the default itself.
 */
package unnamed;

public final class NoFieldsMessage extends GeneratedMessageLite2 {
    private static final NoFieldsMessage DEFAULT_INSTANCE;

    static {
        NoFieldsMessage noFieldsMessage = new NoFieldsMessage();
        DEFAULT_INSTANCE = noFieldsMessage;
        GeneratedMessageLite2.registerDefaultInstance(NoFieldsMessage.class, noFieldsMessage);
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
                return new ProtoInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new NoFieldsMessage();
            case 4:
                return new NoFieldsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
