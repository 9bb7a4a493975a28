/*
 * Holds one string label and reports the same fixed type id for every instance.
 */
package unnamed;

public final class LabelledId implements IdentifiedValue {
   public final String label;

   public LabelledId(String str) {
      this.label = str;
   }

   @Override
   public final int typeId() {
      return 1852994675;
   }
}
