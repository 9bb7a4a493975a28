/*
 * Wraps a signed long as a NumericValue. Ordering first compares type tags, which separate
 * negative from non-negative values, and then compares absolute values. Equality uses the exact
 * value, and hashing combines that value with the tag.
 */
package unnamed;

import java.util.Arrays;

public final class SignedLongValue extends NumericValue {
   public final long value;

   public SignedLongValue(long value) {
      super();
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      NumericValue otherValue = (NumericValue)other;
      if (this.getTypeOrder() != otherValue.getTypeOrder()) {
         return this.getTypeOrder() - otherValue.getTypeOrder();
      } else {
         SignedLongValue otherLong = (SignedLongValue)otherValue;
         // Math.abs(Long.MIN_VALUE) stays Long.MIN_VALUE, so that value compares below every other
         // negative value here.
         long magnitude = Math.abs(this.value);
         long otherMagnitude = Math.abs(otherLong.value);
         // Within one tag, the larger magnitude sorts later: -3 against -5 compares 3 with 5 and
         // returns -1.
         if (magnitude < otherMagnitude) {
            return -1;
         } else {
            return magnitude > otherMagnitude ? 1 : 0;
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (SignedLongValue.class != other.getClass()) {
         return false;
      } else {
         SignedLongValue otherLong = (SignedLongValue)other;
         return this.value == otherLong.value;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.getTypeOrder(), Long.valueOf(this.value)});
   }

   @Override
   public final String toString() {
      return Long.toString(this.value);
   }

   // Negative values use a different type tag than non-negative ones.
   @Override
   public final int getTypeOrder() {
      return NumericValue.typeOrderOf((byte)(this.value < 0L ? 32 : 0));
   }
}
