// Stand-in for the renamed library timed entry base of TimedPayload: only its constructor is used.
package unnamed;

public class TimedBase {
    public final long startMs;
    public final long endMs;
    public final String label;
    public final LabelKind kind;

    public TimedBase(long startMs, long endMs, String label, LabelKind kind) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.label = label;
        this.kind = kind;
    }
}
