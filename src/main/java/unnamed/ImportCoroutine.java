/*
 * Runs one of eight background jobs picked by the variant byte, using three captured objects whose
 * meaning depends on that job. create copies the captured objects into a fresh instance bound to a
 * new completion, invoke builds one and drives invokeSuspend with Unit, and invokeSuspend switches
 * on the same byte. The jobs store a Long preference, load vector shapes from a content Uri,
 * delete drawings while posting progress, load a stored project's layers into the canvas, write
 * project text files, rename a project, copy a content Uri into a download folder, and decode a
 * downsampled image. Variants 1 and 2 return their result through invoke, while variants 3, 6 and
 * 7 write theirs into the Ref holder they captured. A Throwable that escapes a job leaves
 * invokeSuspend as the same object, unwrapped.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.pellania.db.AppDb;
import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

// Coroutine body shared by several background tasks; the variant selects which one runs.
public final class ImportCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds 0 to 7; any other value takes the default branch in create, invoke and invokeSuspend,
     * which is the image job.
     */
    public final byte variant;
    /**
     * Not final because variant 0 fills it after construction with the preferences object passed
     * to create.
     */
    public Object first;
    public final Object second;
    public final Object third;

    /**
     * Used for variants 1 to 7; first, second and third must have the types that create and
     * invokeSuspend cast them to for that variant, or a ClassCastException follows.
     */
    public ImportCoroutine(Object first, Object second, Object third, Continuation2 completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant 0 only: first stays null here and is set by create, so an instance built this way
     * must go through create before invokeSuspend runs.
     */
    public ImportCoroutine(PrefKey key, Long value, Continuation2 completion) {
        super(2, completion);
        variant = 0;
        second = key;
        third = value;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // Every case except 0 ignores value and passes this instance's captured objects on; case 0
        // uses value as the preferences to write into.
        switch (variant) {
            case 0: {
                ImportCoroutine coroutine = new ImportCoroutine((PrefKey) second, (Long) third, completion);
                coroutine.first = value;
                return coroutine;
            }

            case 1:
                return new ImportCoroutine((ContentResolver) first, (Uri) second, (MyApp) third,
                    completion, (byte) 1);

            case 2:
                return new ImportCoroutine((List) first, (DocumentFileAccess) second, (DrawingsViewModel) third,
                    completion, (byte) 2);

            case 3:
                return new ImportCoroutine((MyProjectsFragment) first, (FileEntry) second, (Ref.IntRef) third,
                    completion, (byte) 3);

            case 4:
                return new ImportCoroutine((MyProjectsFragment) first, (ArrayList) second, (ArrayList) third,
                    completion, (byte) 4);

            case 5:
                return new ImportCoroutine((MyProjectsFragment) first, (FileEntry) second, (String) third,
                    completion, (byte) 5);

            case 6:
                return new ImportCoroutine((Ref.ObjectRef) first, (FileImporter) second, (Uri) third,
                    completion, (byte) 6);

            default: // case 7
                return new ImportCoroutine((String) first, (Point) second, (Ref.ObjectRef) third,
                    completion, (byte) 7);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Case 0 casts the argument to MutablePrefs and every other case to CoroutineScope; only
        // variants 1 and 2 hand invokeSuspend's result back, and the rest return Unit.
        switch (variant) {
            case 0:
                ((ImportCoroutine) create((MutablePrefs) value, (Continuation2) completion)).invokeSuspend(unit);
                return unit;

            case 1:
                return ((ImportCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(unit);

            case 2:
                return ((ImportCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(unit);

            default:
                ((ImportCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (variant) {
                case 0: {
                    FlagUtils.throwOnFailure(result);
                    MutablePrefs preferences = (MutablePrefs) first;
                    PrefKey key = (PrefKey) second;
                    Long value = (Long) third;
                    preferences.set(key, value);
                    return unit;
                }

                case 1: {
                    FlagUtils.throwOnFailure(result);
                    ContentResolver resolver = (ContentResolver) first;
                    Uri uri = (Uri) second;
                    String type = resolver.getType(uri);
                    // Locale.ROOT keeps the lowercasing independent of the device language, so
                    // ".SVG" and ".svg" compare the same on every device.
                    String lowerUri = uri.toString().toLowerCase(Locale.ROOT);
                    boolean isSvg = NullSafety.areEqual(type, "image/svg+xml") || lowerUri.endsWith(".svg")
                        || vn2.t0(lowerUri, ".svg?", false);
                    InputStream inputStream = resolver.openInputStream(uri);
                    ArrayList paths;
                    // A null stream from the resolver gives a null result instead of an exception.
                    if (inputStream != null) {
                        MyApp app = (MyApp) third;
                        try {
                            paths = VectorDrawableLoader.load(app, inputStream, isSvg).shapes;
                        } catch (Throwable error) {
                            kt0.a(inputStream, error);
                            throw error;
                        }
                        inputStream.close();
                    } else {
                        paths = null;
                    }
                    // invoke returns this list, or null, as the variant's result.
                    return paths;
                }

                case 2: {
                    FlagUtils.throwOnFailure(result);
                    List itemsToDelete = (List) first;
                    DocumentFileAccess access = (DocumentFileAccess) second;
                    DrawingsViewModel viewModel = (DrawingsViewModel) third;
                    int failed = 0;
                    // An empty list returns 0 without posting any progress.
                    if (!itemsToDelete.isEmpty()) {
                        Iterator iterator = itemsToDelete.iterator();
                        int processed = 0;
                        int lastPercent = 0;
                        while (iterator.hasNext()) {
                            IconDescriptor item = (IconDescriptor) iterator.next();
                            // The current document is preferred, and originalDocument is used only
                            // when it is null.
                            FontFileEntry document = item.document;
                            if (document == null) {
                                document = item.originalDocument;
                            }
                            boolean deleted;
                            // Mode 0 deletes through DocumentsContract with the content Uri; every
                            // other mode works on the plain File.
                            switch (access.mode) {
                                case 0:
                                    try {
                                        // Any exception is printed and the item counts as not
                                        // deleted, so one bad document does not stop the loop.
                                        deleted = DocumentsContract.deleteDocument(
                                            access.context.getContentResolver(), document.uri);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        deleted = false;
                                    }
                                    break;

                                default: {
                                    File file = document.file;
                                    // A document without a File counts as a failed delete in the
                                    // file mode.
                                    if (file == null) {
                                        deleted = false;
                                        break;
                                    }
                                    // Directories go to ki0.E, everything else to File.delete.
                                    if (file.isDirectory()) {
                                        deleted = ki0.E(file);
                                    } else {
                                        deleted = file.delete();
                                    }
                                    if (deleted && !file.isDirectory()) {
                                        String[] scanPaths = new String[1];
                                        scanPaths[0] = file.getAbsolutePath();
                                        // The scanner gets the path with no MIME types and no
                                        // callback, so nothing here waits for the scan.
                                        MediaScannerConnection.scanFile(access.context, scanPaths, null, null);
                                    }
                                    break;
                                }
                            }
                            // The preview stored under the item's name in the same storage
                            // location is removed only after its document is gone; the result of
                            // that delete is not checked.
                            if (deleted) {
                                Application app = viewModel.application;
                                StorageLocation location = access.rootInfo;
                                String name = item.name;
                                PreviewFiles.getFile(app, location, name).delete();
                            }
                            processed++;
                            // Integer percent of items handled, posted only when it changes: with
                            // 3 items it posts 33, 66 and 100, and with 300 items the first two
                            // give 0 and are skipped, so each percent is posted once and 0 never
                            // is.
                            int percent = processed * 100 / itemsToDelete.size();
                            if (percent != lastPercent) {
                                viewModel.progress.post(percent);
                                lastPercent = percent;
                            }
                            // Only failed items are counted; the check turns a wrap past
                            // Integer.MAX_VALUE into an exception instead of a negative count.
                            if (!deleted && ++failed < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    // invoke returns this count of items that could not be deleted.
                    return failed;
                }

                case 3: {
                    FlagUtils.throwOnFailure(result);
                    MyProjectsFragment fragment = (MyProjectsFragment) first;
                    // fragment.S() must return a MainActivity, since every access in this and the
                    // next two jobs casts it.
                    Context context = ((MainActivity) fragment.S()).getApplicationContext();
                    ProjectData project = VectorDrawableLoader.getDatabase(context).projectDao()
                        .getProject(((FileEntry) second).id);
                    Ref.IntRef selected = (Ref.IntRef) third;
                    CanvasViewModel vm = ((MainActivity) fragment.S()).getVm();
                    // Stays -1 when the project has no itemsData, which tells the holder of the
                    // Ref that nothing was loaded and the canvas was left unchanged.
                    int count = -1;

                    // The paths are in itemsData (column paths); layersData holds the layer settings.
                    String itemsData = project.itemsData;
                    if (itemsData != null && itemsData.length() != 0) {
                        ArrayList layers = new ArrayList<>();
                        // The layers are parsed into a separate list and passed to
                        // extractBackgroundBox before clearLayers runs, so an exception while
                        // parsing leaves the canvas's current layers in place.
                        ImportUtil.loadLayers(vm.application, project.itemsData, layers);
                        CanvasViewModel.extractBackgroundBox(layers);
                        vm.clearLayers();
                        vm.layers.addAll(layers);
                        // -2048: no angle, the paste takes the box from the pasted shapes.
                        vm.selectionBox = new SelectionBounds(-2048.0f, new android.graphics.RectF(), new android.graphics.RectF());
                        count = layers.size();
                    }

                    // The captured Ref carries the layer count, or -1, back to whoever holds it.
                    selected.element = count;
                    return unit;
                }

                case 4: {
                    FlagUtils.throwOnFailure(result);
                    MyProjectsFragment fragment = (MyProjectsFragment) first;
                    Context context = ((MainActivity) fragment.S()).getApplicationContext();
                    AppDb db = VectorDrawableLoader.getDatabase(context);

                    int i = 0;
                    ArrayList entries = (ArrayList) second;
                    int length = entries.size();

                    // Each entry's project is looked up by id and the result of
                    // writeVectorTextFile is appended to the third list, so that list follows the
                    // order of the entries.
                    while (i < length) {
                        Object element = entries.get(i);
                        i++;
                        FileEntry popped = (FileEntry) element;
                        ProjectData project = db.projectDao().getProject(popped.id);
                        ((ArrayList) third).add(((MainActivity) fragment.S()).writeVectorTextFile(project));
                    }

                    // Set only after every entry is written; an exception on any entry leaves the
                    // flag unchanged.
                    fragment.exportCleanupPending = true;

                    return unit;
                }

                case 5: {
                    FlagUtils.throwOnFailure(result);
                    MyProjectsFragment fragment = (MyProjectsFragment) first;
                    Context context = ((MainActivity) fragment.S()).getApplicationContext();
                    ProjectDao dao = VectorDrawableLoader.getDatabase(context).projectDao();
                    FileEntry entry = (FileEntry) second;
                    int id = entry.id;
                    String newName = (String) third;
                    // The name change for this id runs inside a transaction on the DAO's database
                    // before the folder state is refreshed from the same database.
                    CoreUtils.runInTransaction(dao.database, false, true, new ProjectUpdateBlock(newName, id, (byte) 1));
                    // The editor's folder path follows a rename of its folder (or of one it is in).
                    MyProjectsViewModel.updateFolderInfo(VectorDrawableLoader.getDatabase(context), ((MainActivity) fragment.S()).getVm().getFolderState().id, ((MainActivity) fragment.S()).getVm().getFolderState());
                    // Only when the project open in the editor is the renamed one does its
                    // in-memory name change, so the editor shows the new name without reloading
                    // it.
                    if (((MainActivity) fragment.S()).getVm().getProjectInfo() != null) {
                        FileEntry current = ((MainActivity) fragment.S()).getVm().getProjectInfo();
                        if (current.id == entry.id) {
                            FileEntry selected = ((MainActivity) fragment.S()).getVm().getProjectInfo();
                            selected.name = newName;
                        }
                    }
                    return unit;
                }

                case 6: {
                    FlagUtils.throwOnFailure(result);
                    Ref.ObjectRef project = (Ref.ObjectRef) first;
                    FileImporter importer = (FileImporter) second;
                    Uri uri = (Uri) third;
                    // Stays null when no extension can be found, the stream cannot be opened or
                    // any step throws, and that null is what the Ref receives.
                    String absolutePath = null;
                    try {
                        ContentResolver resolver = ((Context) importer.context).getContentResolver();
                        String extension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(resolver.getType(uri));
                        Cursor queryResult = resolver.query(uri, null, null, null, null);

                        String displayName = null;
                        // "file" and -1 mean the name and size are unknown; later steps use them
                        // to choose the target name and to decide whether an earlier copy can be
                        // reused.
                        String fileName = "file";
                        long fileSize = -1L;
                        if (queryResult != null) {
                            try {
                                int sizeIndex = queryResult.getColumnIndex("_size");
                                int fileNameIndex = queryResult.getColumnIndex("_display_name");
                                queryResult.moveToFirst();
                                fileSize = queryResult.getLong(sizeIndex);
                                displayName = queryResult.getString(fileNameIndex);
                                // Prefixing "/" gives the separator search a match even when
                                // displayName has no folder part.
                                String name = "/" + displayName;
                                name = name.substring(vn2.B0(6, name, "/") + 1);
                                int dotPos = vn2.B0(6, name, ".");
                                // A dot position of -1 keeps the whole name; otherwise the part
                                // before the dot becomes fileName.
                                fileName = name.substring(0, dotPos == -1 ? name.length() : dotPos);
                                queryResult.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                fileName = "file";
                                fileSize = -1L;
                            }
                        }

                        // The extension is tried from MimeTypeMap first, then from
                        // FileImporter.extensionFromMimeType, then from the text after the dot in
                        // displayName; if all three fail nothing is copied.
                        if (extension == null) {
                            String fromResolver = resolver.getType(uri);
                            if (fromResolver != null) {
                                extension = FileImporter.extensionFromMimeType(fromResolver);
                            }
                        }

                        if (extension == null && displayName != null && displayName.length() != 0) {
                            int dotPos = vn2.B0(6, displayName, ".");
                            if (dotPos != -1) {
                                extension = displayName.substring(dotPos + 1);
                            }
                        }

                        if (extension != null) {
                            String uniqueName = FileImporter.uriKey(uri) + "_" + fileName + "." + extension;
                            // With a known size the plain "name.ext" is used so a later import of
                            // the same file can find and reuse it; with an unknown size the uriKey
                            // prefix is always added.
                            String name = fileSize != -1L ? fileName + "." + extension : uniqueName;
                            File destFile = new File((File) importer.downloadDir, name);
                            // An existing file is reused only when the name and size are both
                            // known and its length equals the reported size, e.g. star.svg of 1200
                            // bytes on disk against a reported 1200.
                            if (destFile.exists() && !fileName.equals("file") && fileSize != -1L
                                && destFile.length() == fileSize) {
                                // Same file was already copied before
                                absolutePath = destFile.getAbsolutePath();
                            } else {
                                // A clash with a different file switches to the uriKey-prefixed
                                // name, which the new FileOutputStream then overwrites if it also
                                // exists.
                                if (destFile.exists()) {
                                    destFile = new File((File) importer.downloadDir, uniqueName);
                                }
                                InputStream stream = resolver.openInputStream(uri);
                                if (stream != null) {
                                    try {
                                        OutputStream writer = new FileOutputStream(destFile);
                                        // Copies in 4096-byte chunks until read returns a negative
                                        // count at the end of the stream.
                                        byte[] buffer = new byte[4096];
                                        int read = stream.read(buffer, 0, 4096);
                                        int copied = 0;
                                        int progress = -1;
                                        for (; read >= 0; read = stream.read(buffer, 0, 4096)) {
                                            writer.write(buffer, 0, read);
                                            copied += read;
                                            if (fileSize != -1L) {
                                                int percent = (int) (copied / (fileSize * 1.0F) * 100.0F);
                                                if (percent != progress) {
                                                    progress = percent;
                                                }
                                            }
                                        }
                                        writer.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    stream.close();
                                    // The recorded path is the destination's path whenever the
                                    // stream could be opened.
                                    absolutePath = destFile.getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        absolutePath = null;
                    }
                    // The captured Ref delivers the copied file's path, or null.
                    project.element = absolutePath;
                    return unit;
                }

                default: { // case 7
                    FlagUtils.throwOnFailure(result);
                    String imagePath = MediaFileHelper.stripFileScheme((String) first);
                    ImageInfo info = MediaFileHelper.readImageInfo(imagePath);
                    int imageWidth = info.width;
                    int imageHeight = info.height;

                    Point targetSize = (Point) second;
                    // The larger side of the target is clamped: above 1800 becomes 1800, below 800
                    // becomes 800, 800 to 1023 becomes 1024, and 1024 to 1800 stays; e.g. a
                    // 1080×2340 target gives 1800 and a 900×600 one gives 1024.
                    int maxDimension = Math.max(targetSize.x, targetSize.y);
                    int sizeTarget;

                    if (maxDimension > 1800) {
                        sizeTarget = 1800;
                    } else if (maxDimension < 800) {
                        sizeTarget = 800;
                    } else if (maxDimension < 1024) {
                        sizeTarget = 1024;
                    } else {
                        sizeTarget = maxDimension;
                    }

                    // Compute inSampleSize and resize
                    int largest = Math.max(imageWidth, imageHeight);
                    int max = largest;
                    int inSampleSize = 1;
                    // Doubles the sample size until the image's larger side divided by it fits the
                    // target: for a 4000-pixel side and a target of 1800, 2 gives 2000 and 4 gives
                    // 1000, so the loop stops at 4.
                    while (max > sizeTarget) {
                        inSampleSize <<= 1;
                        max = largest / inSampleSize;
                    }

                    // The previous power is taken back when it lands closer to the target: in that
                    // example 4000/2 = 2000 is 200 away against 800 for 1000, so inSampleSize
                    // becomes 2 and the decoded side may exceed the target.
                    if (inSampleSize > 1) {
                        int diff = Math.abs(max - sizeTarget);
                        int half = inSampleSize / 2;
                        if (Math.abs(largest / half - sizeTarget) < diff) {
                            inSampleSize = half;
                        }
                    }

                    // A null decode puts null in the Ref; otherwise the Ref gets an ImportResult
                    // with the bitmap, the path and the format.
                    Bitmap decoded = MediaFileHelper.decodeRotatedBitmap(inSampleSize, imagePath);
                    ((Ref.ObjectRef) third).element = decoded == null ? null
                        : new ImportResult(decoded, imagePath, info.format);
                    return unit;
                }
            }
        } catch (Throwable error) {
            // The same Throwable object is rethrown without wrapping, checked ones included.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
