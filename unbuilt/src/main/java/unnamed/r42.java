/*
 * Parcelable carrying a boolean, a kz4 listener built from a binder and a second raw binder;
 * writeToParcel writes them as fields 1, 2 and 3 through the jt0 helpers, between the start value
 * from jt0.K and the jt0.N call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class r42 extends p1 {
    public static final Parcelable.Creator<r42> CREATOR = new f75((byte) 8);
    public final boolean a;
    public final kz4 b;
    public final IBinder c;

    public r42(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.a = enabled;
        kz4 listener;
        if (listenerBinder != null) {
            int ignored = ud4.b;
            IInterface local = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // A local interface of type kz4 is used directly; any other result, null included,
            // gets the binder wrapped in ly4.
            listener = local instanceof kz4 ? (kz4) local : new ly4(listenerBinder);
        } else {
            // A null binder leaves the listener null, and writeToParcel then writes null for field
            // 2.
            listener = null;
        }
        this.b = listener;
        this.c = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = jt0.K(parcel, 20293);
        jt0.J(parcel, 1, 4);
        // The flag goes out as the int 1 or 0.
        parcel.writeInt(a ? 1 : 0);
        IInterface listener = this.b;
        jt0.w(parcel, 2, listener == null ? null : listener.asBinder());
        jt0.w(parcel, 3, c);
        jt0.N(parcel, start);
    }
}
