/*
 * Binder stub that receives upload batches from a remote service and passes them to a waiting
 * thread through a shared AtomicReference.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends RemoteStub implements BatchesCallback {
    public final AtomicReference callbackRef;
    public final ServiceRef service;

    public UploadBatchesCallbackStub(ServiceRef serviceRef, AtomicReference callbackHolder) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.callbackRef = callbackHolder;
        this.service = serviceRef;
    }

    /**
     * Under the reference's monitor it logs the batch count, stores the batches and calls
     * notifyAll, which wakes any thread waiting on that same object so it can read them.
     */
    @Override
    public final void onBatchesUploaded(UploadBatches uploadBatches) {
        AtomicReference atomicReference = this.callbackRef;
        synchronized (atomicReference) {
            Logger logger = ((AppMeasurementService) this.service.value).logger;
            AppMeasurementService.checkNotNull(logger);
            logger.infoSink.log(uploadBatches.batches.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(uploadBatches);
            atomicReference.notifyAll();
        }
    }

    /**
     * Transaction code 2 is the only one handled: the parcel is read, checked for leftover data
     * and dispatched, and any other code returns false.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 2) {
            UploadBatches uploadBatches = (UploadBatches) ParcelUtil.readParcelable(data, UploadBatches.CREATOR);
            ParcelUtil.checkNoDataAvail(data);
            onBatchesUploaded(uploadBatches);
            return true;
        }
        return false;
    }
}
