// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class KeysetProto {
    public boolean getKeyCount() { return false; }
    public Object getKeyList() { return null; }
    public Object getPrimaryKeyId() { return null; }
    public static MessageBuilder newBuilder() { return null; }
    public void addKey(KeyProto a0) { }
    public void setPrimaryKeyId(int a0) { }
    public Object getKey(int a0) { return null; }
}
