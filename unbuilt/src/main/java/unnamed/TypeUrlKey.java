/*
 * Key options that name a type URL and an output prefix type.
 */
package unnamed;

public final class TypeUrlKey extends KeyOptions {
   public final String typeUrl;
   public final PrefixType outputPrefixType;

   public TypeUrlKey(String typeUrl, PrefixType outputPrefixType) {
      this.typeUrl = typeUrl;
      this.outputPrefixType = outputPrefixType;
   }

   @Override
   public final boolean hasIdRequirement() {
      return this.outputPrefixType != PrefixType.RAW;
   }

   @Override
   public final String toString() {
      String prefixLabel = this.outputPrefixType.label;
      return PathJoiner.concat("(typeUrl=", this.typeUrl, ", outputPrefixType=", prefixLabel, ")");
   }
}
