/*
 * Lists and opens entries under a storage location in one of two ways chosen by mode. Mode 0 goes
 * through a folder tree the user granted, using DocumentsContract queries on the content resolver.
 * Any other mode reads the file system directly and needs WRITE_EXTERNAL_STORAGE. Both paths
 * produce FontFileEntry values. Entries built from a cursor carry only a content Uri, while
 * entries built from a File also keep that File, which the file-mode stream method depends on.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DocumentFileAccess {

      /**
       * Column order matters, because documentFromCursor reads by index: 0 is the id, 1 the
       * display name, 2 the MIME type, 3 the modified time and 4 the size.
       */
      public static final String[] DOCUMENT_PROJECTION = {
         "document_id",
         "_display_name",
         "mime_type",
         "last_modified",
         "_size"
      };
      public final Context context;
      public final StorageLocation rootInfo;

   public final byte mode;

   public DocumentFileAccess(Context context, StorageLocation rootInfo, byte mode) {
      this.mode = mode;
      this.context = context;
      this.rootInfo = rootInfo;
   }

   /**
    * Builds one entry from the cursor's current row. A null name becomes empty, and null time or
    * size columns become 0. Only the directory MIME type marks a directory. The Uri is rebuilt
    * under treeUri so it is reached through the same grant, and the file field is left null.
    */
   public static FontFileEntry documentFromCursor(Uri treeUri, Cursor cursor) {
      String documentId = cursor.getString(0);
      String displayName = cursor.getString(1);
      if (displayName == null) {
         displayName = "";
      }

      boolean isDirectory = Objects.equals(cursor.getString(2), "vnd.android.document/directory");
      long lastModified = cursor.isNull(3) ? 0L : cursor.getLong(3);
      long size = cursor.isNull(4) ? 0L : cursor.getLong(4);
      Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
      return new FontFileEntry(displayName, isDirectory, lastModified, size, uri, null);
   }

   /**
    * Directories report size 0 instead of File.length. The entry keeps the File so
    * openInputStream2 can open it in file mode.
    */
   public static FontFileEntry fromFile(File file) {
      String name = Objects.requireNonNull(file.getName());
      return new FontFileEntry(
         name, file.isDirectory(), file.lastModified(), file.isDirectory() ? 0L : file.length(), Objects.requireNonNull(Uri.fromFile(file)), file
      );
   }

   public final AccessStatus getAccessStatus() {
      switch (mode) {
         case 0:
            AccessStatus status;
            resolved: {
               // Access counts as granted as soon as a matching tree grant exists. Without one,
               // the app-named folder inside the public directory for rootInfo.directoryType
               // decides the result: NEEDS_FOLDER_GRANT if the folder exists, NO_FOLDER if it does
               // not.
               Uri uri = FolderGrants.findGrantedUri(context, rootInfo);
               if (uri == null) {
                  if (new File(Environment.getExternalStoragePublicDirectory(rootInfo.directoryType), context.getString(R.string.app_name)).exists()) {
                     status = AccessStatus.NEEDS_FOLDER_GRANT;
                  } else {
                     status = AccessStatus.NO_FOLDER;
                  }
                  break resolved;
               }

               status = AccessStatus.GRANTED;
            }

            return status;
         default:
            // In file mode only the runtime write permission is checked.
            return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
               ? AccessStatus.NEEDS_PERMISSION
               : AccessStatus.GRANTED;
      }
   }

   public final List listChildren(FontFileEntry dn) {
      byte b = mode;
      switch (b) {
         case 0:
            Uri treeUri = FolderGrants.findGrantedUri(context, rootInfo);
            if (treeUri != null) {
               // Child documents are queried by dn's document id inside the granted tree, so dn
               // must itself come from that tree.
               Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(dn.uri));
                  ArrayList<FontFileEntry> result = new ArrayList<>();
               
               // try-with-resources closes the cursor even when reading fails. On any exception
               // the rows collected so far are still returned.
               try (Cursor cursor = context.getContentResolver().query(childrenUri, DOCUMENT_PROJECTION, null, null, null)) {
                  if (cursor != null) {
                     while(cursor.moveToNext()) {
                        result.add(documentFromCursor(treeUri, cursor));
                     }
                  }
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
   
               return result;
            }
   
            // With no grant found, the switch ends and NoShape.INSTANCE is returned.
            break;
         default:
            // NoShape.INSTANCE is returned when dn has no File, or when listFiles gives null,
            // which it does for a non-directory or on an I/O error.
            List result = NoShape.INSTANCE;
            File f = dn.file;
            if (f != null) {
               File[] files = f.listFiles();
               if (files != null) {
                  ArrayList<FontFileEntry> result1 = new ArrayList<>(files.length);
                  
                  for(File file : files) {
                     file.getClass();
                     result1.add(fromFile(file));
                  }

                  result = result1;
               }
            }

            return result;
      }

      return NoShape.INSTANCE;
   }

   public final InputStream openInputStream2(FontFileEntry dn) throws FileNotFoundException {
      switch (mode) {
         case 0:
            // getClass throws NullPointerException for a null entry before any stream is opened.
            dn.getClass();
            return context.getContentResolver().openInputStream(dn.uri);
         default:
            dn.getClass();
            File file = dn.file;
            // Entries built by documentFromCursor have no File, so they yield null here.
            return file != null ? new FileInputStream(file) : null;
      }
   }
}
