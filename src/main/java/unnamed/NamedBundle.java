/*
 * Pairs a name string with an Android Bundle of extras; both fields are final and set once.
 */
package unnamed;

import android.os.Bundle;

public final class NamedBundle {
   public final String name;
   public final Bundle extras;

   public NamedBundle(String str, Bundle bundle) {
      this.name = str;
      this.extras = bundle;
   }
}
