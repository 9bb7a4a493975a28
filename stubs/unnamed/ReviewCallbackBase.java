// Stand-in for the in-app review library's callback stub base (Play Core, not served by a registry); InAppReviewCallback attaches itself to it.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReviewCallbackBase extends Binder implements IInterface {
    public ReviewCallbackBase(int code) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
