/*
 * Answers every seek with one point pairing the requested time with byte offset zero, given as
 * both neighbouring points; the duration is a fixed constant.
 */
package unnamed;

public final class SinglePointSeekMap implements SeekMap {
    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final boolean hasMultipleSeekPoints() {
        return false;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoint seekPoint = new SeekPoint(timeUs, 0L);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
