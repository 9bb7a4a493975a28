// Stand-in for Tink and ConstraintLayout solver internals, used only by a library role of AppUtils2, TypedWrapper, ez3.
package unnamed;

public class SampleSink {
    public void zza(wy3 a0) { }
    public void accept(TimedSegment a0) { }
}
