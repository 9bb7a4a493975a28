// Stand-in for gRPC and Play services client internals, used only by a library role of AdOverlayCreatorProxy, BillingServiceProxy, DriveApiClient.
package unnamed;

public class BinderProxyBase {
    public BinderProxyBase(android.os.IBinder a0, String a1, Object a2) {}
    public BinderProxyBase() {}
    public android.os.Parcel obtainData() { return null; }
    public android.os.Parcel transact(android.os.Parcel a0, int a1) { return null; }
    public android.os.Parcel obtainParcel() { return null; }
    public android.os.Parcel transactAndReadReply(android.os.Parcel a0, int a1) throws android.os.RemoteException { return null; }
}
