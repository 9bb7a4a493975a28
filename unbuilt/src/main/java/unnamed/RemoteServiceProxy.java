/*
 * Binds a remote IBinder through BinderProxyBase, passing along a descriptor string and a byte.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceProxy extends BinderProxyBase implements IInterface {
    public RemoteServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
