// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FirestoreValue {
    public Object getBooleanValue() { return null; }
    public Object isIntegerValue() { return null; }
    public Object getIntegerValue() { return null; }
    public Object getDoubleValue() { return null; }
    public TimestampProto getTimestampValue() { return null; }
    public Object getStringValue() { return null; }
    public ByteChunk getBytesValue() { return null; }
    public Object getReferenceValue() { return null; }
    public Object getGeoPointValue() { return null; }
    public ArrayValueList getArrayValue() { return null; }
    public Object getMapValue() { return null; }
    public Object getValueTypeCase() { return null; }
}
