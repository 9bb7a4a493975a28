/*
 * Marshals one call: u3 takes a parcel from N0, writes the request through fd4.e and then an empty
 * string, and passes the parcel to A1 with 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends y83 implements ld4 {
  public ServiceProxy(IBinder iBinder, String descriptor, byte flag) {
    super(iBinder, descriptor, flag);
  }

  public final void u3(ev1 request) {
    Parcel parcel = N0();
    fd4.e(parcel, request);
    parcel.writeString("");
    A1(parcel, 2);
  }
}
