// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeysetProto {
    public static class Key {
        public static class KeyKeyData {
            public String getTypeUrl() { return null; }
        }
        public KeysetProto.Key.KeyKeyData getKeyData() { return null; }
    }
    public int getKeyCount() { return 0; }
    public Object getKeyList() { return null; }
    public int getPrimaryKeyId() { return 0; }
    public static MessageBuilder newBuilder() { return null; }
    public void addKey(KeyProto a0) { }
    public void setPrimaryKeyId(int a0) { }
    public KeysetProto.Key getKey(int a0) { return null; }
}
