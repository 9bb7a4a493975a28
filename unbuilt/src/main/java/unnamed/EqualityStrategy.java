/*
 * Provides two shared strategies chosen by kind. NATURAL (kind 0) delegates to equals and
 * hashCode, while IDENTITY, like any other kind, hashes with System.identityHashCode.
 */
package unnamed;

import java.io.Serializable;

public final class EqualityStrategy extends ParcelWriter implements Serializable {
   public static final EqualityStrategy NATURAL;
   public static final EqualityStrategy IDENTITY;
   public final byte kind;

   public EqualityStrategy(byte kind, boolean debugLog) {
      super((byte) 7, debugLog);
      this.kind = kind;
   }

   @Override
   public boolean equal(Object first, Object second) {
      // Kind 0 needs a non-null first argument. Any other kind returns false for every pair, the
      // same reference included.
      switch(this.kind) {
         case 0 -> {
            return first.equals(second);
         }
         default -> {
            return false;
         }
      }
   }

   @Override
   public int hash(Object obj) {
      switch(this.kind) {
         case 0 -> {
            return obj.hashCode();
         }
         default -> {
            return System.identityHashCode(obj);
         }
      }
   }

   static {
      NATURAL = new EqualityStrategy((byte) 0, false);
      IDENTITY = new EqualityStrategy((byte) 1, false);
   }
}
