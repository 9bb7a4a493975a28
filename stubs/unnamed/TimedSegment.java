// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class TimedSegment {
    public TimedSegment(java.util.ArrayList a0, long a1, long a2) {}
    public TimedSegment() {}
}
