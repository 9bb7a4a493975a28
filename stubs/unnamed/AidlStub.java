// Stand-in for the renamed Binder stub base of DefaultMessageBase: only its one-argument constructor is used.
package unnamed;

import android.os.Binder;

public abstract class AidlStub extends Binder {
    public AidlStub(String descriptor) {
    }
}
