/*
 * Turns incoming binder transactions into four abstract Bundle callbacks. The transaction code
 * picks the callback, then the Bundle is read from the parcel, the parcel is checked as fully
 * read, and only then does the subclass handler run. Codes 2, 3, 4 and 5 map to onError,
 * onProgress, onResult and onRequest, so codes 4 and 5 are not in the order the methods are
 * declared. Any other code is reported as not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleCallbackStub extends StubBase {
    public BundleCallbackStub(String name) {
        super(name);
    }

    public abstract void onError(Bundle bundle);

    public abstract void onProgress(Bundle bundle);

    public abstract void onRequest(Bundle bundle);

    public abstract void onResult(Bundle bundle);

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        Bundle bundle;
        switch(code) {
            case 2 : {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                bundle = (Bundle)ParcelHelper.readValue(data);
                // The read check comes before the handler, so a subclass only receives the Bundle
                // after the parcel has passed it.
                ParcelHelper.checkFullyRead(data);
                this.onError(bundle);
                break;
            }
            case 3 : {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                bundle = (Bundle)ParcelHelper.readValue(data);
                ParcelHelper.checkFullyRead(data);
                this.onProgress(bundle);
                break;
            }
            case 4 : {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                bundle = (Bundle)ParcelHelper.readValue(data);
                ParcelHelper.checkFullyRead(data);
                this.onResult(bundle);
                break;
            }
            case 5 : {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                bundle = (Bundle)ParcelHelper.readValue(data);
                ParcelHelper.checkFullyRead(data);
                this.onRequest(bundle);
                break;
            }
            default: {
                // Returning false tells the caller this code was not handled here; codes 2 to 5
                // fall through to return true once their handler has run.
                return false;
            }
        }
        return true;
    }
}
