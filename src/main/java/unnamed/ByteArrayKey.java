/*
 * Key that pairs a name with a byte array and compares the array by content, so two keys built
 * from equal bytes and equal names match.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey extends KeyBase {
   public final byte[] data;

   public ByteArrayKey(String s, byte[] dataArray) {
      super(s);
      this.data = dataArray;
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      }
      if(o != null) {
         Class cls = o.getClass();
         if(cls == ByteArrayKey.class) {
            ByteArrayKey byteArrayKey = (ByteArrayKey)o;
            if(this.name.equals(byteArrayKey.name) && Arrays.equals(this.data, byteArrayKey.data)) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Computes 31 * (527 + name hash) + content hash of data, so keys that are equal under
      // equals also hash alike.
      return Arrays.hashCode(this.data) + (this.name.hashCode() + 527) * 0x1F;
   }
}
