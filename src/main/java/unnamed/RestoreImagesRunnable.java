package unnamed;

/** Hands the images restore outcome code to an ImagesRestoreListener on the UI thread. */
public final class RestoreImagesRunnable implements Runnable {
    public final ImagesRestoreListener listener;
    public final int code;

    public RestoreImagesRunnable(ImagesRestoreListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.invoke(Integer.valueOf(code));
    }
}
