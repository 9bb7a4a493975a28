/*
 * Message type with one int field and one shared default instance, registered with ProtoMessage at
 * class load. A dynamicMethod switch hands out that instance, builders, new messages and a lazily
 * created parser.
 */
package unnamed;

public final class IntValueMessage extends StreamSource {
  private int value_;

  public final int getValue() {
    return value_;
  }

  public final void setValue(int value) {
    value_ = value;
  }

  public static IntValueMessageBuilder newBuilder() {
    return (IntValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, ProtoMessage arg) {
    // An ordinal with no case reaches throw null, which raises NullPointerException.
    switch (BuilderAppender.ordinalOf(method)) {
    default:
        throw null;
    case 5:
        return DEFAULT_INSTANCE;
    case 4:
		return new IntValueMessageBuilder(DEFAULT_INSTANCE);
	case 3:
		return new IntValueMessage();
    case 0:
    	    return (byte) 1;
    case 6:
    	// Double-checked locking on the volatile parser field creates at most one
    	// DefaultMessageParser, even when threads race.
    	MessageParser result = IntValueMessage.parser;
	    if (result == null) {
	      synchronized (IntValueMessage.class) {
		result = IntValueMessage.parser;
		if (result == null) {
		  result = new DefaultMessageParser(DEFAULT_INSTANCE);
		  parser = result;
		}
	      }
	    }
	    return result;
	case 2:
		final Object[] objects = { "" };
	    return new MessageInfo(DEFAULT_INSTANCE, "", objects);
    }
  }

public static IntValueMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final IntValueMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IntValueMessage();
    ProtoMessage.registerDefaultInstance(IntValueMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile MessageParser parser;
}
