// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeyProto {
    public static class KeyProtoKeyData {
        public int getKeyMaterialType() { return 0; }
        public KeyParameters getValue() { return null; }
        public String getTypeUrl() { return null; }
    }
    public int getStatus() { return 0; }
    public int getKeyId() { return 0; }
    public KeyProto.KeyProtoKeyData getKeyData() { return null; }
    public int getOutputPrefixType() { return 0; }
    public static MessageBuilder newBuilder() { return null; }
    public void setKeyData(HashKeyProto a0) { }
    public void setStatus(int a0) { }
    public void setKeyId(int a0) { }
    public void setOutputPrefixType(int a0) { }
    public boolean hasKeyData() { return false; }
}
