/*
 * A final TimedBase subclass that only forwards its span, label and kind upward.
 */
package unnamed;

public final class TimedPayload extends TimedBase {
    public TimedPayload(long startMs, long endMs, String label, LabelKind kind) {
        super(startMs, endMs, label, kind);
    }
}
