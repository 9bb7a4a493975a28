// Stand-in for a Firestore local-store internal (outside code that no registry serves) that only the
// default role of DispatchTask uses; the plainest form that lets that code compile.
package unnamed;

public class TargetEntry {
    public final QueryTarget target;
    public final int targetId;
    public final long sequenceNumber;
    public final TargetPurpose purpose;

    public TargetEntry(QueryTarget target, int targetId, long sequenceNumber, TargetPurpose purpose) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
    }
}
