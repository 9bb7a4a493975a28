/*
 * Encodes a DroppedEvents record into a ValueWriter as two fields: the dropped count under
 * protobuf field number 1 and the reason under field number 3. The two field descriptors are built
 * once in the static initializer. Each one maps the ProtoField annotation type to an
 * implementation carrying its field number.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements RecordEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final EncodedField eventsDroppedCountField;
    public static final EncodedField reasonField;

    static {
        ProtoFieldImpl eventsDroppedCountEncoder = new ProtoFieldImpl(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtoField.class, eventsDroppedCountEncoder);
        // The map is copied and then wrapped as unmodifiable, so later changes to hashMap cannot
        // alter the descriptor.
        eventsDroppedCountField = new EncodedField(Collections.unmodifiableMap(new HashMap(hashMap)), "eventsDroppedCount");
        ProtoFieldImpl reasonEncoder = new ProtoFieldImpl(3);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtoField.class, reasonEncoder);
        reasonField = new EncodedField(Collections.unmodifiableMap(new HashMap(hashMap2)), "reason");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DroppedEvents droppedEvents = (DroppedEvents) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        // The count is written before the reason, and both go to the same writer passed in by the
        // caller.
        valueWriter.writeLong(eventsDroppedCountField, droppedEvents.count);
        valueWriter.writeValue(reasonField, droppedEvents.reason);
    }
}
