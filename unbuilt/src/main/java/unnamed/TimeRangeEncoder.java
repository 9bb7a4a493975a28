/*
 * Encodes a TimeWindow by writing its startMs and endMs as longs through a ValueWriter. The field
 * descriptors it writes under are built once in the static initializer. Each descriptor carries an
 * unmodifiable annotation map that ties ProtoField to a ProtoFieldImpl with tag 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TimeRangeEncoder implements ObjectEncoder {
  public static final TimeRangeEncoder INSTANCE;
  public static final FieldDescriptor START_MS_FIELD;
  public static final FieldDescriptor END_MS_FIELD;

  static {
    INSTANCE = new TimeRangeEncoder();
    ProtoFieldImpl tag = new ProtoFieldImpl(1);
    HashMap properties = new HashMap();
    properties.put(ProtoField.class, tag);
    // Wraps a fresh copy of properties, so the descriptor's map does not follow later changes to
    // properties.
    Map annotations = Collections.unmodifiableMap(new HashMap<>(properties));
    START_MS_FIELD = new FieldDescriptor(annotations, "startMs");
    tag = new ProtoFieldImpl(2);
    properties = new HashMap();
    properties.put(ProtoField.class, tag);
    annotations = Collections.unmodifiableMap(new HashMap<>(properties));
    END_MS_FIELD = new FieldDescriptor(annotations, "endMs");
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    TimeWindow window = (TimeWindow) value;
    ValueWriter writer = (ValueWriter) context;
    // Start is written before end, which matches the tag order.
    writer.writeLong(START_MS_FIELD, window.startMs);
    writer.writeLong(END_MS_FIELD, window.endMs);
  }
}
