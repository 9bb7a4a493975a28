/*
 * An IInterface proxy that passes binder, descriptor and transaction code straight to
 * InterfaceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy extends InterfaceProxy implements IInterface {
    public BinderProxy(IBinder impl, String descriptor, int stubTransaction) {
        super(impl, descriptor, stubTransaction);
    }
}
