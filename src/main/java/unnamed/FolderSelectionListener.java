package unnamed;

/** Gets the folder chosen in the folder tree picker. */
public interface FolderSelectionListener {
    void onFolderSelected(int folderId);
}
