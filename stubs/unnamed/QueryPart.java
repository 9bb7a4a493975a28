// Stand-in for a Firestore query internal (outside code that no registry serves) that only
// DispatchAction kind 12 uses; the plainest form that lets that code compile.
package unnamed;

public class QueryPart {
}
