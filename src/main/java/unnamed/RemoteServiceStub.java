/*
 * Abstract Binder base for the remote interface, exposing FLAG_DEFAULT with the value 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends Binder implements RemoteInterface, IInterface {
    public static final int FLAG_DEFAULT;

    static {
        FLAG_DEFAULT = 0;
    }
}
