/*
 * Value object holding three readings of one moment: wall-clock epoch millis, elapsed realtime and
 * uptime. Equality, hashing and text all use all three.
 */
package unnamed;

public final class StartupTime {
   public final long epochMillis;
   public final long elapsedRealtime;
   public final long uptimeMillis;

   public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
      this.epochMillis = epochMillis;
      this.elapsedRealtime = elapsedRealtime;
      this.uptimeMillis = uptimeMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof StartupTime)) {
         return false;
      } else {
         StartupTime obj = (StartupTime) other;
         return this.epochMillis == obj.epochMillis
            && this.elapsedRealtime == obj.elapsedRealtime
            && this.uptimeMillis == obj.uptimeMillis;
      }
   }

   @Override
   public final int hashCode() {
      long uptimeMillis = this.epochMillis;
      // Each long is folded to an int by xor-ing its high and low halves, then mixed using the
      // multiplier 1000003. The local named uptimeMillis holds each field in turn, so the first
      // two steps hash epochMillis and elapsedRealtime.
      int hashA = ((int)(uptimeMillis ^ uptimeMillis >>> 32) ^ 1000003) * 1000003;
      uptimeMillis = this.elapsedRealtime;
      int hashB = (hashA ^ (int)(uptimeMillis ^ uptimeMillis >>> 32)) * 1000003;
      uptimeMillis = this.uptimeMillis;
      return hashB ^ (int)(uptimeMillis ^ uptimeMillis >>> 32);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
      sb.append(this.epochMillis);
      sb.append(", elapsedRealtime=");
      sb.append(this.elapsedRealtime);
      sb.append(", uptimeMillis=");
      return StringConcat.appendAndBuild(this.uptimeMillis, "}", sb);
   }
}
