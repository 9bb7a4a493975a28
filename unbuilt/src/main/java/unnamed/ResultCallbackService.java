/*
 * Binder interface for registering a result listener, reporting response info and setting an
 * integer status.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallbackService extends IInterface {
    void registerCallback(ResultCallbackListener resultCallbackListener);

    void reportResult(ResponseInfoParcel responseInfoParcel);

    void setStatus(int i);
}
