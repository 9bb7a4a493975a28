package unnamed;

/** Kind 14: sets the folder tree picker up again once its folders are there. */
public final class IndexedRunnable implements Runnable {
    public final FolderBrowserDialog dialog;
    public final int kind;

    public IndexedRunnable(FolderBrowserDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.getView() != null) {
            dialog.onViewCreated(dialog.getView(), null);
        }
    }
}
