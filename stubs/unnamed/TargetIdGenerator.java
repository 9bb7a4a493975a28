// Stand-in for a Firestore local-store internal (outside code that no registry serves) that only the
// default role of DispatchTask uses; the plainest form that lets that code compile.
package unnamed;

public class TargetIdGenerator {
    public int nextId;
}
