// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class BlobValue {
    public BlobValue(ByteChunk a0) {}
    public BlobValue() {}
}
