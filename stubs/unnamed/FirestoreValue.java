// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

/**
 * Getters here return null, false or zero, unlike Firestore's protobuf Value, whose message and
 * string getters return default instances rather than null.
 */
public class FirestoreValue {
    public static class GeoPointValueRef {
        public double getLatitude() { return 0.0; }
        public double getLongitude() { return 0.0; }
    }
    public static class MapValue {
        public java.util.Map getFields() { return null; }
    }
    public Object getBooleanValue() { return null; }
    public boolean isIntegerValue() { return false; }
    public Object getIntegerValue() { return null; }
    public double getDoubleValue() { return 0.0; }
    public TimestampProto getTimestampValue() { return null; }
    public Object getStringValue() { return null; }
    public ByteChunk getBytesValue() { return null; }
    public Object getReferenceValue() { return null; }
    public FirestoreValue.GeoPointValueRef getGeoPointValue() { return null; }
    public ArrayValueList getArrayValue() { return null; }
    public FirestoreValue.MapValue getMapValue() { return null; }
    public Object getValueTypeCase() { return null; }
}
