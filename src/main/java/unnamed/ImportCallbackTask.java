package unnamed;

/** Hands a ZipTask result to its callback; posted to the UI thread. */
public final class ImportCallbackTask implements Runnable {
    public final ImportCallback callback;
    public final int result;

    public ImportCallbackTask(ImportCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.onResult(result);
    }
}
