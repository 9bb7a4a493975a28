// Stand-in for a piece of media playback (ExoPlayer-style) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface TimeIndexer {
    default void checkIteratorWithTime(Timeline a0, long a1, Snapshot a2, Snapshot a3) { }
    default long toFrameIndex(long a0) { return 0L; }
}
