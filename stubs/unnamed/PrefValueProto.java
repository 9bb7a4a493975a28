// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
// The value case is 1 boolean, 2 float, 3 double, 4 integer, 5 long, 6 string, 7 string set, 8 bytes; 0 unset.
package unnamed;

public final class PrefValueProto {
    public int valueCase;
    public Object value;

    public int getValueCase() {
        return valueCase;
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    public float getFloat() {
        return (Float) value;
    }

    public double getDouble() {
        return (Double) value;
    }

    public int getInteger() {
        return (Integer) value;
    }

    public long getLong() {
        return (Long) value;
    }

    public String getString() {
        return (String) value;
    }

    public StringSetProto getStringSet() {
        return (StringSetProto) value;
    }

    public ByteChunk getBytes() {
        return (ByteChunk) value;
    }

    private static void set(PrefValueProto proto, int valueCase, Object value) {
        proto.valueCase = valueCase;
        proto.value = value;
    }

    public static void setBoolean(PrefValueProto proto, boolean value) {
        set(proto, 1, value);
    }

    public static void setFloat(PrefValueProto proto, float value) {
        set(proto, 2, value);
    }

    public static void setDouble(PrefValueProto proto, double value) {
        set(proto, 3, value);
    }

    public static void setInteger(PrefValueProto proto, int value) {
        set(proto, 4, value);
    }

    public static void setLong(PrefValueProto proto, long value) {
        set(proto, 5, value);
    }

    public static void setString(PrefValueProto proto, String value) {
        set(proto, 6, value);
    }

    public static void setStringSet(PrefValueProto proto, StringSetProto value) {
        set(proto, 7, value);
    }

    public static void setBytes(PrefValueProto proto, ByteChunk value) {
        set(proto, 8, value);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public final PrefValueProto instance = new PrefValueProto();

        public void copyOnWrite() {
        }

        public Object build() {
            return instance;
        }
    }
}
