/*
 * Protobuf-lite style message holding a bit field, a payload and a timestamp. The static block
 * creates the single default instance and registers it with ProtoMessageBase under this class.
 */
package unnamed;

public final class ProtoMessageLite extends ProtoMessageBase {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoPayload payload;
    private long timestamp;

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageLite.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The method code is shifted down by one before the switch. So code 1 returns the
        // initialized flag 1, code 4 returns a new empty message, and code 6 returns the shared
        // default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoMessageLite protoMessageLite = DEFAULT_INSTANCE;
                return new ProtoInfo(protoMessageLite, "", objArr);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
