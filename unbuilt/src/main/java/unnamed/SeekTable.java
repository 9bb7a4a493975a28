/*
 * Seek map over two parallel arrays, where entry i pairs a time in microseconds with a byte
 * position; both arrays are searched with sv5.s and indexed in step, so they must have the same
 * length. a maps a position back to a time, and b maps a time to one or two seek points around it.
 * The remaining methods return the stored duration, data end and frame count.
 */
package unnamed;

public final class SeekTable implements qt3 {
    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final long dataEnd;
    public final int frameCount;

    public SeekTable(long[] timesUs, long[] positions, long durationUs, long dataEnd, int frameCount) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEnd = dataEnd;
        this.frameCount = frameCount;
    }

    // Tiempo de la entrada cuya posición es la mayor que no supera la dada.
    @Override
    public final long a(long position) {
        int index = sv5.s(this.positions, position, true);
        return this.timesUs[index];
    }

    @Override
    public final long zza() {
        return this.durationUs;
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final long zzg() {
        return this.dataEnd;
    }

    @Override
    public final int zzh() {
        return this.frameCount;
    }

    @Override
    public final boolean zzj() {
        return false;
    }

    @Override
    public final rn3 b(long timeUs) {
        long[] jArr = this.timesUs;
        int closestIndex = sv5.s(jArr, timeUs, true);
        long closestTimeUs = jArr[closestIndex];
        xn3 startSeekPoint = new xn3(closestTimeUs, this.positions[closestIndex]);
        // Example: with times [0, 1000, 2000] and a target of 1500, if the search gives index 1,
        // then 1000 is before the target and not the last entry, so points 1 and 2 are returned; a
        // target of exactly 1000, or any hit on the last entry, returns the same point twice.
        if (closestTimeUs < timeUs && closestIndex != jArr.length - 1) {
            int secondIndex = closestIndex + 1;
            return new rn3(startSeekPoint, new xn3(jArr[secondIndex], this.positions[secondIndex]));
        }
        return new rn3(startSeekPoint, startSeekPoint);
    }
}
