/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. Equality
 * and hashing both look at the two fields, treating null as its own value, and toString prints
 * them as NetworkConnectionInfo{networkType=..., mobileSubtype=...}.
 */
package unnamed;

public final class NetworkConnectionInfo2 extends NetworkConnectionInfo {

   public final NetworkType networkType;

   public final MobileSubtype mobileSubtype;

   public NetworkConnectionInfo2(NetworkType networkType, MobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared type first, then subtype; two nulls count as equal, while a null
      // against a non-null counts as unequal.
      if (other == this) {
         return true;
      } else {
         if (other instanceof NetworkConnectionInfo) {
        	NetworkConnectionInfo that = (NetworkConnectionInfo)other;
            NetworkType type = this.networkType;
            if (type == null) {
               if (((NetworkConnectionInfo2) that).networkType != null) {
                  return false;
               }
            } else if (!type.equals(((NetworkConnectionInfo2) that).networkType)) {
               return false;
            }

            MobileSubtype subtype = this.mobileSubtype;
            if (subtype == null) {
               if (((NetworkConnectionInfo2) that).mobileSubtype != null) {
                  return false;
               }
            } else if (!subtype.equals(((NetworkConnectionInfo2) that).mobileSubtype)) {
               return false;
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null field contributes 0 to the hash.
      int subtypeHash = 0;
      NetworkType type = this.networkType;
      int typeHash;
      if (type == null) {
         typeHash = 0;
      } else {
         typeHash = type.hashCode();
      }

      // With both fields null, (0 ^ 1000003) * 1000003 overflows int to -721379959, and XOR with a
      // 0 subtype hash leaves that unchanged.
      int combined = (typeHash ^ 1000003) * 1000003;
      MobileSubtype subtype = this.mobileSubtype;
      if (subtype != null) {
         subtypeHash = subtype.hashCode();
      }

      return combined ^ subtypeHash;
   }

   @Override
   public final String toString() {
      // String.valueOf prints a null field as "null" instead of throwing.
      return "NetworkConnectionInfo{networkType=" + String.valueOf(this.networkType) + ", mobileSubtype=" + String.valueOf(this.mobileSubtype) + "}";
   }
}
