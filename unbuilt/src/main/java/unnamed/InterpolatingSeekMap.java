/*
 * Converts between stream positions and playback times by linear interpolation over two parallel
 * arrays, which must be the same length and sorted ascending for the floor search. getTimeUs looks
 * a position up in positionsUs; getSeekPoints clamps a time to the duration and looks it up in
 * timesUs, returning the same point as both seek targets. timesUs holds milliseconds, converted to
 * microseconds on output.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements TimeSeeker {
   public final long[] positionsUs;
   public final long[] timesUs;
   public final long durationUs;

   public InterpolatingSeekMap(long durationUs, long[] positionsUs, long[] timesUs) {
      this.positionsUs = positionsUs;
      this.timesUs = timesUs;
      // This value marks an unset duration, so the last table time, converted from milliseconds,
      // is used instead.
      if (durationUs == -9223372036854775807L) {
         durationUs = MediaUtil.msToUs(timesUs[timesUs.length - 1]);
      }

      this.durationUs = durationUs;
   }

   public static Pair<Long,Long> interpolate(long x, long[] xs, long[] ys) {
      int index = MediaUtil.binarySearchFloor(xs, x, true);
      long lowerX = xs[index];
      long lowerY = ys[index];
      index++;
      // Beyond the last entry no interpolation is possible, so the last pair is returned as it is.
      if (index == xs.length) {
         return Pair.create(lowerX, lowerY);
      } else {
         long upperX = xs[index];
         double fraction;
         // Equal neighbours would divide by zero, so the lower value is used.
         if (upperX == lowerX) {
            fraction = 0.0D;
         } else {
            fraction = ((double)x - lowerX) / (upperX - lowerX);
         }

         // The first element is x itself; for xs {0, 100}, ys {0, 1000} and x 25, fraction is 0.25
         // and the result is (25, 250).
         return Pair.create(x, (long)(fraction * (ys[index] - lowerY)) + lowerY);
      }
   }

   @Override
   public long getTimeUs(long position) {
      return MediaUtil.msToUs(interpolate(position, this.positionsUs, this.timesUs).second);
   }

   @Override
   public SeekTargets getSeekPoints(long timeUs) {
      String info = MediaUtil.DEVICE_INFO;
      Pair<Long,Long> pair = interpolate(
         MediaUtil.usToMs(Math.max(0L, Math.min(timeUs, this.durationUs))), this.timesUs, this.positionsUs
      );
      long seekTimeUs = MediaUtil.msToUs(pair.first);
      long position = pair.second;
      SeekTarget target = new SeekTarget(seekTimeUs, position);
      return new SeekTargets(target, target);
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public boolean isSeekable() {
      return true;
   }

   @Override
   public long getDataEndPosition() {
      return -1L;
   }

   @Override
   public int getAverageBitrate() {
      return -2147483647;
   }

   @Override
   public boolean isExact() {
      return false;
   }
}
