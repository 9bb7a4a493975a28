package unnamed;

/** Told the signed-in account once sign-in for cloud backup has gone through. */
public interface BackupCallback {
    void onResult(BackupParams params);
}
