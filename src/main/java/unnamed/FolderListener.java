package unnamed;

/** Told the folder path the user picked. */
public interface FolderListener {
    void onFolderChosen(String path);
}
