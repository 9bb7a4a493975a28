/*
 * Defines a generated message with a kind number, a header and a body, whose presence bits are
 * kept in bitField0. A shared default instance is built and registered in the static block. It
 * backs parsing, builder creation and the operation dispatch in invokeMethod, where the parser is
 * created lazily under a class lock. The header and body getters fall back to their types'
 * defaults when a field is null.
 */
package unnamed;

public final class EnvelopeMessage extends GeneratedMessageBase {
    private static volatile GeneratedParser PARSER;
    private static final EnvelopeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private HeaderMessage header;
    private BodyMessage body;

    static {
        EnvelopeMessage message = new EnvelopeMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageBase.registerInstance(EnvelopeMessage.class, message);
    }

    /**
     * Delegates to the base class with the default instance and casts the result back to this
     * type.
     */
    public static EnvelopeMessage parseFrom(MessageBytes input, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        return (EnvelopeMessage) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EnvelopeMessageBuilder newBuilder() {
        return (EnvelopeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setHeader(EnvelopeMessage envelopeMessage, HeaderMessage header) {
        envelopeMessage.header = header;
        // Bit 0x1 marks the header as set, while setBody uses bit 0x2 for the body.
        envelopeMessage.bitField0 |= 0x1;
    }

    public static void setBody(EnvelopeMessage envelopeMessage, BodyMessage body) {
        envelopeMessage.body = body;
        envelopeMessage.bitField0 |= 0x2;
    }

    public static GeneratedParser parser() {
        // The number goes through EnvelopeMethodMap.ordinals, so which case answers depends on
        // that table, not on 7 itself.
        return (GeneratedParser) DEFAULT_INSTANCE.invokeMethod(7);
    }

    // Dispatches the generated-message operations by method number
    @Override
    public final Object invokeMethod(int i) {
        // Method numbers start at 1, so i - 1 indexes the ordinals table; a mapped value outside 1
        // to 6 reaches the default, where throw null raises a NullPointerException.
        switch (EnvelopeMethodMap.ordinals[i - 1]) {
            case 1:
                return new EnvelopeMessage();
            case 2:
                return new EnvelopeMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new GeneratedSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile field is read without the lock, then read
                // again under the class lock, so a parser is stored only while PARSER is still
                // null.
                GeneratedParser parser = PARSER;
                if (parser == null) {
                    synchronized (EnvelopeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultGeneratedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getKind() {
        return kind;
    }

    public final HeaderMessage getHeader() {
        HeaderMessage header = this.header;
        // A null header field yields HeaderMessage.defaultHeader() instead of null.
        return header == null ? HeaderMessage.defaultHeader() : header;
    }

    public final BodyMessage getBody() {
        BodyMessage body = this.body;
        return body == null ? BodyMessage.defaultBody() : body;
    }
}
