// Stand-in for Firebase Firestore internals, used only by a library role of MiscUtils, TypedWrapper.
package unnamed;

public class SchemaRegistry {
    public static class A {
        public java.util.Map t() { return null; }
    }
    public static class Y {
        public Object t() { return null; }
        public Object s() { return null; }
    }
    public Object s() { return null; }
    public int E() { return 0; }
    public SchemaRegistry.A A() { return null; }
    public long z() { return 0L; }
    public Object C() { return null; }
    public boolean H() { return false; }
    public double v() { return 0.0; }
    public iu2 D() { return null; }
    public rl t() { return null; }
    public Object B() { return null; }
    public SchemaRegistry.Y y() { return null; }
    public tb r() { return null; }
    public static Object defaultInstance() { return null; }
    public SchemaRegistry toBuilder() { return this; }
    /**
     * Every getter here returns null, whereas generated protobuf message getters never return
     * null.
     */
    public SchemaRegistry getMapField(String key) { return null; }
    public SchemaRegistry getMapValue(String key) { return null; }
    public Timestamp getTimestampValue() { return null; }
    public String getStringValue() { return null; }
}
