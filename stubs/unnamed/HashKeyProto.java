// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HashKeyProto {
    public static MessageBuilder newBuilder() { return null; }
    public void setTypeUrl(String a0) { }
    public void setValue(ByteStringValue a0) { }
    public void setKeyMaterialType(int a0) { }
}
