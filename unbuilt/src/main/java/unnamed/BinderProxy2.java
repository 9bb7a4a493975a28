/*
 * Adds nothing to BinderBase; the binder, string and int go straight to its constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderBase {
    public BinderProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
