package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/** Puts the uri of a scanned file in the first slot and releases the waiting thread. */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final Uri[] slot;
    public final CountDownLatch latch;

    public MediaScanCallback(Uri[] slot, CountDownLatch latch) {
        this.slot = slot;
        this.latch = latch;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        slot[0] = uri;
        latch.countDown();
    }
}
