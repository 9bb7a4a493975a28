package unnamed;

import android.app.Activity;

import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backup to Google Drive: uploads the database and the project images (as one zip) and brings
 * them back. The work runs off the main thread; results go back through activity.runOnUiThread.
 */
public class DriveBackup {
    public final Activity activity;
    public final DriveClient drive;

    public DriveBackup(Activity activity, DriveClient drive) {
        this.activity = activity;
        this.drive = drive;
    }

    /**
     * Uploads file under name. With an existingId the Drive file of that id gets the new content;
     * without one a new Drive file is made. Returns false when Drive refuses the upload.
     */
    public final boolean upload(File file, String mimeType, String name, String existingId) {
        FileContent content = new FileContent(mimeType, file);
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
        try {
            com.google.api.services.drive.model.File result;
            if (existingId != null) {
                result = drive.files().update(existingId, metadata, content).execute();
            } else {
                metadata.setName(name);
                result = drive.files().create(metadata, content).execute();
            }
            return result != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts the downloaded copy in place of the database file. The journal files of the old
     * database are removed so they are not replayed over the restored one.
     */
    public final boolean applyRestore(File restored, File database) {
        if (!restored.exists()) {
            return false;
        }
        new File(database.getPath() + "-wal").delete();
        new File(database.getPath() + "-shm").delete();
        if (database.exists() && !database.delete()) {
            return false;
        }
        return restored.renameTo(database);
    }

    /** Zips the files inside dir and its sub-folders (the thumbnails) into output, under their paths below dir. */
    public static void zip(File dir, File output) throws IOException {
        File[] files;
        try (java.util.stream.Stream<java.nio.file.Path> walk = dir.isDirectory() ? java.nio.file.Files.walk(dir.toPath()) : java.util.stream.Stream.empty()) {
            files = walk.map(java.nio.file.Path::toFile).toArray(File[]::new);
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(output))) {
            if (files == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(dir.toURI().relativize(file.toURI()).getPath()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /** Unzips zipFile into dir. Entries that would land outside dir are skipped. */
    public static void unzip(File zipFile, File dir) throws IOException {
        dir.mkdirs();
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
