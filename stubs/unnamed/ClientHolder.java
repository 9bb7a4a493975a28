// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ClientHolder {
    public Object data;
    public void onTimedResponse(android.os.ParcelFileDescriptor a0, TransportHolder a1) throws android.os.RemoteException { }
    public void onResponse(android.os.ParcelFileDescriptor a0) throws android.os.RemoteException { }
    public void onError(ErrorStatus a0) throws android.os.RemoteException { }
}
