package unnamed;

public final class DefaultMessage extends GeneratedMessageBase {

    private static final DefaultMessage DEFAULT_INSTANCE;

    static {
        DefaultMessage defaultInstance = new DefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefault(DefaultMessage.class, defaultInstance);
    }

    @Override
    public Object dispatchMethod(int method) {
        return switch (method - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                DefaultMessage instance = DEFAULT_INSTANCE;
                yield new MessageInfo(instance, "\u0004\0", null);
            }
            case 3 -> new DefaultMessage();
            case 4 -> new MessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> throw null;
        };
    }

}
