package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A file or folder found in a drawings folder: through the storage access framework (uri) or as a
 * plain file (file set too).
 */
public final class FontFileEntry {
    public final String name;
    public final boolean directory;
    public final long lastModified;
    public final long size;
    public final Uri uri;
    public final File file;

    public FontFileEntry(String name, boolean directory, long lastModified, long size, Uri uri, File file) {
        this.name = name;
        this.directory = directory;
        this.lastModified = lastModified;
        this.size = size;
        this.uri = uri;
        this.file = file;
    }

    /** The part of the name after its last dot, "" when there is none. */
    public String extension() {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
