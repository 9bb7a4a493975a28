/*
 * Message type with timestamp and flags fields whose dynamicMethod answers numbered requests with
 * a new instance, a builder, the shared default instance, a ProtoInfo description or a byte; the
 * default instance is registered when the class loads.
 */
package unnamed;

public final class TimestampMessage extends ProtoMessageBase {
    private static final TimestampMessage DEFAULT_INSTANCE;
    private long timestamp_;
    private int flags_;

    @Override
    public final Object dynamicMethod(final int n) {

        // The code is shifted down by one, so n = 1 reaches case 0 and returns byte 1; unlisted
        // codes throw NullPointerException through throw null.
        switch (n - 1) {
            case 3: {
                return new TimestampMessage();
            }
            case 4: {
                return new ProtoBuilder(TimestampMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return TimestampMessage.DEFAULT_INSTANCE;
            }
            case 2: {
                final Object[] array = new Object[2];
                array[0] = "";
                array[1] = "";
                return new ProtoInfo(TimestampMessage.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        registerDefaultInstance(TimestampMessage.class, DEFAULT_INSTANCE = new TimestampMessage());
    }
}
