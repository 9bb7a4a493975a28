/*
 * Binder callback that receives a list of trigger URIs and hands it to threads waiting on a shared
 * AtomicReference.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub implements TriggerUrisCallback {
    public final AtomicReference urisResult;

    public TriggerUrisCallbackStub(CallbackOwner owner, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");

        this.urisResult = (AtomicReference) atomicReference;
    }

    @Override
    public final void onTriggerUris(List list) {

        AtomicReference atomicReference = this.urisResult;

        // notifyAll needs the reference's monitor, so the list is set and the wake-up is sent
        // under that lock; a thread waiting on the same monitor wakes after the list is stored.
        synchronized (atomicReference) {
            atomicReference.set(list);
            this.urisResult.notifyAll();
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only code 2 is handled: the list is read with TriggerUriParcel.CREATOR, the parcel is
        // checked as fully read, and true is returned; any other code returns false.
        if (code == 2) {
            ArrayList typedList = data.createTypedArrayList(TriggerUriParcel.CREATOR);
            ParcelChecks.checkFullyRead(data);

            this.onTriggerUris(typedList);
            return true;
        }
        return false;
    }
}
