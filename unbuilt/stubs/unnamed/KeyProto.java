// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeyProto {
    public Object getStatus() { return null; }
    public Object getKeyId() { return null; }
    public Object getKeyData() { return null; }
    public Object getOutputPrefixType() { return null; }
    public static MessageBuilder newBuilder() { return null; }
    public void setKeyData(HashKeyProto a0) { }
    public void setStatus(int a0) { }
    public void setKeyId(int a0) { }
    public void setOutputPrefixType(int a0) { }
    public boolean hasKeyData() { return false; }
}
