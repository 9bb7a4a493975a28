package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * A drawing in the My drawings list: the file originalDocument, inside the folder document when it
 * came as a folder with its fonts (null otherwise), at path (relative to the section's folder,
 * under basePath). type is the file type (0 vector XML, 1 SVG, 2 JPEG, 3 PNG); selected is the
 * multi-select mark.
 */
public final class IconDescriptor {
    public final FontFileEntry originalDocument;
    public final FontFileEntry document;
    public final String path;
    public final String basePath;
    public final int type;
    public final String name;
    public boolean selected;

    public IconDescriptor(FontFileEntry file, FontFileEntry folder, String path, String basePath, int type) {
        this.originalDocument = file;
        this.document = folder;
        this.path = path;
        this.basePath = basePath;
        this.type = type;
        int dot = file.name.lastIndexOf('.');
        this.name = dot > 0 ? file.name.substring(0, dot) : file.name;
    }

    public boolean isFolder() {
        return originalDocument.directory;
    }

    /** The drawing as the share actions and the drawing screen take it. */
    public ImportResult resolve(DocumentFileAccess access) {
        ImportResult result = new ImportResult();
        result.title = name;
        StorageLocation location = access.rootInfo;
        result.path = new File(Environment.getExternalStoragePublicDirectory(location.directoryType),
                        access.context.getString(com.pellania.vectorassetcreator.R.string.app_name) + "/" + path).getAbsolutePath();
        result.uri = originalDocument.uri.toString();
        result.fileType = type;
        result.count = document != null ? 1 : 0;
        return result;
    }

    public ImportResult getKey(DocumentFileAccess access) {
        return resolve(access);
    }
}
