package unnamed;

/**
 * Told on the UI thread how a local zip backup or restore (ZipTask) ended. A restore gives 1 when
 * the archive held the database, 0 when it did not and 2 on an error; a backup gives 0 on success
 * and 1 on an error.
 */
public interface ImportCallback {
    void onResult(int result);
}
