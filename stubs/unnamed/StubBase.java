// Stand-in for the renamed Binder stub base of BundleCallbackStub: attaches itself under its descriptor; subclasses handle the calls.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class StubBase extends Binder implements IInterface {
    public StubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
