// Stand-in for a Firestore document snapshot, which no Maven registry serves: the coin wallet document that
// DocRef.fetch reads (document is set when it exists, coins holds its amount).
package unnamed;

public class DocSnapshot {
    public Object document;

    public Long coins;

    public Long amount() { return coins; }
}
