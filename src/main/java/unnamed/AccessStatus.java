package unnamed;

/**
 * Whether a drawings folder can be read: granted; no such folder yet; the storage permission is
 * missing (before scoped storage); the folder exists but the user has not granted access to it.
 */
public enum AccessStatus {
    GRANTED,
    NO_FOLDER,
    NEEDS_PERMISSION,
    NEEDS_FOLDER_GRANT
}
