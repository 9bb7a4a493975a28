/*
 * Chooses the shared clock once at class load: RealtimeClock variant 0 when
 * SystemClock.elapsedRealtimeNanos can be called, otherwise variant 1.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockProvider {
   public static final Clock clock;

   static {
      Clock realtimeclock;
      try {
         SystemClock.elapsedRealtimeNanos();
         realtimeclock = new RealtimeClock((byte) 0);
      } catch (Throwable t) {
         SystemClock.elapsedRealtime();
         realtimeclock = new RealtimeClock((byte) 1);
      }
      clock = realtimeclock;
   }
}
