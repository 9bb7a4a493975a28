/*
 * Client-side binder proxy for a billing service: each method writes its arguments into a parcel
 * from obtainParcel and sends it with a fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BillingServiceProxy extends BinderProxyBase implements BillingService {

    /**
     * Code 4; the callback is written as a binder, so the remote side can reply through it.
     */
    @Override
    public final void consumePurchase(RequestParams params, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, params);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 4);
    }

    /**
     * Code 6, with the same parcel layout as consumePurchase.
     */
    @Override
    public final void queryInAppDetails(RequestParams params, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, params);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 6);
    }

    /**
     * Code 7; the type string comes before the callback binder.
     */
    @Override
    public final void queryPurchaseHistory(String type, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(type);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 7);
    }

    /**
     * Code 9; only the token is written, with no callback.
     */
    @Override
    public final void consumeToken(String token) {
        Parcel parcel = obtainParcel();
        parcel.writeString(token);
        transact(parcel, 9);
    }

    /**
     * Code 5, with the same layout as consumePurchase.
     */
    @Override
    public final void queryProductDetails(RequestParams params, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, params);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 5);
    }

    public BillingServiceProxy(IBinder binder, String desc, int version) {
        super(binder, desc, version);
    }
}
