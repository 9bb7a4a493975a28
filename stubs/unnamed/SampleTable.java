// Stand-in for a piece of media playback (ExoPlayer-style) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SampleTable {
    public long[] timestamps;
    public int[] flags;
    public long[] offsets;
    public long[] durations;
    public SampleTable(Object a0, Object a1, Object a2, Object a3) {}
    public SampleTable() {}
}
