/*
 * Client-side binder proxy: each method packs its arguments into a Parcel from obtainData and
 * sends it with a fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy2 extends BinderProxyBase implements RemoteServiceApi {

   public ServiceProxy2(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }

   @Override
   public final void sendRequest(WrappedObject wrapper, RequestCallback callback) {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      ParcelHelper.writeInterface(data, callback);
      // Code 4 is sent one-way, so the call returns without waiting for a reply.
      this.transactOneway(data, 4);
   }

   @Override
   public final ResponseInfoInterface getService() {
      Parcel reply = this.transactForReply(this.obtainData(), 5);
      ResponseInfoInterface info = ResponseInfoStub.asInterface(reply.readStrongBinder());
      // The reply is recycled only after its binder has been read and wrapped.
      reply.recycle();
      return info;
   }
}
