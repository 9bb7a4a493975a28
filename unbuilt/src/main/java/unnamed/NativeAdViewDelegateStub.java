/*
 * Binder stub that unpacks incoming transactions for the native ad view delegate interface and
 * hands them to the abstract delegate methods. Each known code reads its arguments from the data
 * parcel in a fixed order, calls enforceNoDataAvail, invokes the matching method and writes a
 * no-exception header to the reply. Unknown codes return false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewDelegateStub extends ProtoBaseStub implements NativeAdViewDelegate {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    public NativeAdViewDelegateStub() {
        // The descriptor string names the interface this stub serves and must match the one the
        // calling side uses.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                // Case 1 reads the string before the binder; reads must follow the order the
                // caller wrote, or the fields are misread.
                String serialized = data.readString();
                RemoteObject wrapped1 = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                bindAdView(wrapped1, serialized);
                reply.writeNoException();
                return true;
            }
            case 2: {
                String serialized = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                RemoteObject wrapped1 = getView(serialized);
                // The no-exception header goes before any result because the caller reads the
                // reply in that order, so the returned object is written after it.
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, wrapped1);
                return true;
            }
            case 3: {
                RemoteObject wrapped1 = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                setMediaView(wrapped1);
                reply.writeNoException();
                return true;
            }
            case 4: {
                // Destroy takes no arguments, so nothing is read from the data parcel.
                onDestroy();
                reply.writeNoException();
                return true;
            }
            case 5: {
                ObjectWrapper.asInterface(data.readStrongBinder());
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                return true;
            }
            case 6: {
                RemoteObject wrapped1 = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                onAdClicked(wrapped1);
                reply.writeNoException();
                return true;
            }
            case 7: {
                RemoteObject wrapped1 = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                onAdImpression(wrapped1);
                reply.writeNoException();
                return true;
            }
            case 8: {
                MediaContentDelegate media = null;
                IBinder binder = data.readStrongBinder();
                // A null binder becomes a null delegate. A binder from the same process yields its
                // local object directly, and any other binder is wrapped in a
                // MediaContentDelegateStub built on it.
                if (binder == null) {
                    media = (MediaContentDelegate) null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                    if (local instanceof MediaContentDelegate) {
                        media = (MediaContentDelegate) local;
                    } else {
                        media = new MediaContentDelegateStub(binder);
                    }
                }
                ParcelHelper.enforceNoDataAvail(data);
                setMediaContent(media);
                reply.writeNoException();
                return true;
            }
            case 9: {
                RemoteObject wrapped1 = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                showMessage(wrapped1);
                reply.writeNoException();
                return true;
            }
            default:
                // Returning false tells the caller the code was not handled.
                return false;
        }
    }

}
