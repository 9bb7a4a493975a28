/*
 * Generated-message class with a boolean enabled field (number 1) and an int limit field (number
 * 2). One default instance is created and registered when the class loads, and newBuilder derives
 * builders from it. The setters mark each field as present in bitField0_.
 */
package unnamed;

public final class FeatureConfigMessage extends GeneratedMessage {
    private static final FeatureConfigMessage DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int LIMIT_FIELD_NUMBER = 2;
    /**
     * Bit 1 marks enabled as set and bit 2 marks limit. A setter sets its bit even for the default
     * value, so setLimit(0) still sets bit 2.
     */
    private int bitField0_;
    private boolean enabled_;
    private int limit_;

    static {
        FeatureConfigMessage message = new FeatureConfigMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(FeatureConfigMessage.class, message);
    }

    public static FeatureConfigMessageBuilder newBuilder() {
        return (FeatureConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FeatureConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0_ |= 1;
        this.enabled_ = enabled;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        int z = PathJoiner.toOrdinal(i);
        if (z == 2) {
            Object[] objArr = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (z != 3) {
            if (z != 4) {
                return null;
            }
            return new FeatureConfigMessageBuilder(DEFAULT_INSTANCE);
        } else {
            return new FeatureConfigMessage();
        }
    }

    public final void setLimit(int limit) {
        this.bitField0_ |= 2;
        this.limit_ = limit;
    }
}
