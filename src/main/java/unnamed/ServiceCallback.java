/*
 * Binder interface whose one method, dispatch, takes no arguments and returns nothing.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void dispatch();
}
