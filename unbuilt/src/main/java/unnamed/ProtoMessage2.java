/*
 * Protocol-buffer style message whose default instance is created and registered when the class
 * loads; dispatch answers numbered requests with a flag, schema info, a new instance, a builder or
 * that default.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private SettingsMessage settings;

    static  {
        ProtoMessage2 protoMessage = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2.class, protoMessage);
    }

    @Override
    public final Object dispatch(int i) {
        // Cases are shifted by one: i=1 returns 1, 3 a ProtoInfo, 4 a new message, 5 a builder, 6
        // the default; any other value throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                return new ProtoInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
