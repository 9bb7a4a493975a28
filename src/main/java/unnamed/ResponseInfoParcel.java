/*
 * Carries an error code, message and domain through a Parcel, together with an optional nested
 * cause of the same type and an optional binder. It also converts these fields into error objects.
 * Both converters flatten the cause to a single level, and toResponseInfo additionally wraps the
 * binder in a response-info interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ParcelCreator((byte) 10);
    public final int code;
    public final String message;
    public final String domain;
    public ResponseInfoParcel cause;
    public IBinder binder;
    public ResponseInfoParcel(int i, String str, String str2, ResponseInfoParcel cause, IBinder iBinder) {
        this.code = i;
        this.message = str;
        this.domain = str2;
        this.cause = cause;
        this.binder = iBinder;
    }

    /**
     * Keeps only one level of cause. The cause's own cause and binder are dropped, and its
     * AdErrorInfo is built with a null cause.
     */
    public final AdErrorInfo toErrorChain() {
        AdErrorInfo causeError;
        ResponseInfoParcel cause = this.cause;
        if (cause == null) {
            causeError = null;
        } else {
            causeError = new AdErrorInfo(cause.code, cause.message, cause.domain, null);
        }
        return new AdErrorInfo(this.code, this.message, this.domain, causeError);
    }

    public final AdLoadError toResponseInfo() {
        ResponseInfoWrapper responseInfoWrapper;
        AdErrorInfo adErrorInfo;
        ResponseInfoParcel responseInfoParcel = this.cause;
        if (responseInfoParcel == null) {
            adErrorInfo = null;
        } else {
            adErrorInfo = new AdErrorInfo(responseInfoParcel.code, responseInfoParcel.message, responseInfoParcel.domain, null);
        }
        IBinder iBinder = this.binder;
        if (iBinder == null) {
            responseInfoWrapper = null;
        } else {
            // queryLocalInterface returns an implementation only when the binder lives in this
            // process. Otherwise the instanceof check fails and a ResponseInfoProxy wraps the raw
            // binder instead.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            ResponseInfoInterface responseInfo = queryLocalInterface instanceof ResponseInfoInterface ? (ResponseInfoInterface) queryLocalInterface : new ResponseInfoProxy(iBinder);
            if (responseInfo != null) {
                responseInfoWrapper = new ResponseInfoWrapper(responseInfo);
            } else {
                responseInfoWrapper = null;
            }
        }
        int i = this.code;
        String str = this.message;
        String str2 = this.domain;
        return new AdLoadError(i, str, str2, adErrorInfo, responseInfoWrapper);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader must run last so that the header opened at headerPosition covers all
        // five fields. Field 1 gets an explicit writeHeader call followed by a raw writeInt; the
        // other fields go through ParcelWriter helpers.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.writeString(parcel, 3, this.domain);
        ParcelWriter.writeParcelable(parcel, 4, this.cause, i);
        ParcelWriter.writeIBinder(parcel, 5, this.binder);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
