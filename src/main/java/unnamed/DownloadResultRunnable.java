package unnamed;

/** Hands the download outcome code to a RestoreListener on the UI thread. */
public final class DownloadResultRunnable implements Runnable {
    public final RestoreListener listener;
    public final int code;

    public DownloadResultRunnable(RestoreListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.invoke(Integer.valueOf(code));
    }
}
