// Stand-in for the renamed media library seek map that SinglePointSeekMap implements.
package unnamed;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();

    boolean hasMultipleSeekPoints();

    SeekPoints getSeekPoints(long timeUs);
}
