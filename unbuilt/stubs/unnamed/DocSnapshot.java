// Stand-in for a Firestore document snapshot, which no Maven registry serves. None is ever produced (DocRef.fetch
// fails); the type is here for the cast its callers make.
package unnamed;

public class DocSnapshot {
    public Object document;

    public Long amount() { return null; }
}
