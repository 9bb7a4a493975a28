/*
 * A protocol-buffer lite message whose single default instance is created and registered when the
 * class loads. dynamicMethod answers the runtime's numbered requests: initialization state,
 * schema, new instances, builders and the default instance.
 */
package unnamed;

public final class SyncConfigMessage extends GeneratedMessageLite {
    private static final SyncConfigMessage DEFAULT_INSTANCE;
    private int flags;
    private int version;
    private ItemList items = ProtoArrayList.EMPTY_LIST;
    private String name = "";

    static {
        SyncConfigMessage syncConfigMessage = new SyncConfigMessage();
        DEFAULT_INSTANCE = syncConfigMessage;
        GeneratedMessageLite.registerDefaultInstance(SyncConfigMessage.class, syncConfigMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1, hence the shift: 1 returns the initialized marker, 3 the
        // schema, 4 a new message, 5 a builder, 6 the default instance, and any other number
        // throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SyncConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
