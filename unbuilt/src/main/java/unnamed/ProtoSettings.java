/*
 * A message with five private fields whose single default instance is registered with OwnerBase
 * when the class loads. dynamicMethod answers the runtime by ordinal: 6 gives the shared parser, 5
 * the default instance, 4 a new builder, 3 a new empty message, 2 the schema info and 0 the byte
 * 1. Any other ordinal throws NullPointerException.
 */
package unnamed;

public final class ProtoSettings extends OwnerBase
{
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int count_;
    private int bitField0_;
    private boolean enabled_;
    private int mode_;
    private long timeout_millis_;
    private static volatile MessageParser cachedParser;
    
    static {
        OwnerBase.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE = new ProtoSettings());
    }
    
    @Override
    public final Object dynamicMethod(final int n, final OwnerBase ownerBase) {
        switch (StringBuilders.ordinalOf(n)) {
            case 6: {
                MessageParser parser;
                // Double-checked locking on the volatile field and the class lock ensures only one
                // parser is ever created and every caller sees it fully built.
                if ((parser = ProtoSettings.cachedParser) == null) {
                    synchronized (ProtoSettings.class) {
                        if ((parser = ProtoSettings.cachedParser) == null) {
                            parser = (ProtoSettings.cachedParser = new InstanceParser(ProtoSettings.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return ProtoSettings.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoSettingsBuilder(ProtoSettings.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoSettings();
            }
            case 2: {
                // The object array pairs field entries with the enum verifiers for mode and count,
                // in the order the schema info reads them.
                return new MessageSchemaInfo(ProtoSettings.DEFAULT_INSTANCE, "", new Object[] { "", "", EnumVerifiers.modeVerifier, "", EnumVerifiers.countVerifier, "", "" });
            }
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }
}
