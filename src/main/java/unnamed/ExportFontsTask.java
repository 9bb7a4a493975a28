/*
 * Exports a document under a base name, plus its font files when it is an SVG with fonts, and
 * reports where it was saved through resultHolder. invokeSuspend does all the work synchronously.
 * On scoped storage it first writes into a Downloads folder through the activity. Only if that
 * leaves resultHolder empty does it write into the view model's project directory instead. When
 * fonts are bundled, each path gets a fresh unique subfolder so the document and its fonts sit
 * together. Any exception ends the run with an error toast and leaves resultHolder as it was at
 * that moment.
 */
package unnamed;

import android.net.Uri;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class ExportFontsTask extends SuspendLambda implements CoroutineScope2 {
    /**
     * Used as the file extension: it is checked against ".svg" and appended after the unique base
     * name when saving to app storage.
     */
    public final String content;
    public final String baseName;
    public final String directory;
    public final String data;
    public final MainActivity activity;
    public final List fontNames;
    /**
     * Receives the Downloads URI string or the absolute path of the saved document.
     */
    public final ObjectRef resultHolder;


    public ExportFontsTask(List fontNames, MainActivity activity, String content, String directory, String baseName, String data, ObjectRef resultHolder, Continuation2 continuation) {
        // The arity of 2 matches invoke, which takes the scope and the completion.
        super(2, continuation);
        this.fontNames = fontNames; this.directory = directory; this.baseName = baseName; this.data = data; this.content = content; this.activity = activity; this.resultHolder = resultHolder;

    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        // The incoming value is ignored; a copy with the same arguments is bound to the new
        // completion.
        return new ExportFontsTask(fontNames, activity, content, directory, baseName, data, resultHolder, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh copy rather than this instance, and discards invokeSuspend's result because
        // it is always Unit.
        ExportFontsTask task = (ExportFontsTask) this.create((CoroutineScope) scope, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        try {
            List fontsToExport = fontNames;
            if (fontsToExport == null) {
                fontsToExport = activity.getSelectedFonts();
            }
            boolean hasFonts = !fontsToExport.isEmpty();
            // Fonts are bundled only when there are some and content starts with ".svg", ignoring
            // case.
            boolean isSvg = hasFonts && StringUtils.startsWithIgnoreCase(content, ".svg", false);
            // Unlike isSvg, this check is case-sensitive and looks at the end of the string, so
            // ".svg" maps to image/svg+xml while ".SVG" maps to text/xml.
            String mimeType = KotlinIntrinsics.endsWith(content, ".svg") ? "image/svg+xml" : "text/xml";

            if (MediaFileHelper.isScopedStorage()) {
                String downloadsDir = directory;
                // Appends a free subfolder name for this base name so the document and its fonts
                // share a new folder.
                if (isSvg) {
                    String uniqueSuffix = MediaFileHelper.findAvailableDownloadPath(activity, MediaFileHelper.getDownloadsAppPath(activity, downloadsDir), baseName);
                    downloadsDir = downloadsDir + uniqueSuffix;
                }
                String downloadsAppPath = MediaFileHelper.getDownloadsAppPath(activity, downloadsDir);
                String fileName = MediaFileHelper.findAvailableMediaName(activity, downloadsAppPath, baseName, content, false);
                try (InputStream inputStream = new ByteArrayInputStream(data.getBytes(Charsets.UTF_8))) {
                    Uri uri = activity.saveToDownloads(inputStream, mimeType, downloadsAppPath, fileName);
                    // A null URI means the Downloads save failed, and the app storage path below
                    // runs.
                    resultHolder.value = uri != null ? uri.toString() : null;
                }

                // Fonts are copied only after the document saved. A file in the app's fonts
                // directory takes precedence over the asset of the same name under fonts/. If a
                // font copy throws, resultHolder already holds the URI, so the fallback is skipped
                // and the error toast shows.
                if (isSvg && resultHolder.value != null) {
                    Iterator fontsIterator = fontsToExport.iterator();
                    while (fontsIterator.hasNext()) {
                        String fontName = (String) fontsIterator.next();
                        if (MediaFileHelper.fontExists(activity, fontName)) {
                            try (FileInputStream fontStream = new FileInputStream(new File(MediaFileHelper.getFontsDir(activity), fontName))) {
                                activity.saveToDownloads(fontStream, "font/ttf", downloadsAppPath, fontName);
                            }
                        } else {
                            try (InputStream fontStream = activity.getAssets().open("fonts/" + fontName)) {
                                activity.saveToDownloads(fontStream, "font/ttf", downloadsAppPath, fontName);
                            }
                        }
                    }
                }
            }
            // Falls back to app storage when nothing was saved to Downloads
            if (resultHolder.value == null) {
                String exportPathFile = directory;
                // An empty directory becomes null so getProjectDirectory picks its default location.
                if (exportPathFile.length() == 0) {
                    exportPathFile = null;
                }
                if (isSvg) {
                    String inputFileUris = activity.getVm().getProjectDirectory(exportPathFile).getAbsolutePath();
                    String inputFileUri = MediaFileHelper.createUniqueDirectory(inputFileUris, baseName);
                    // Resets null to "" so the concatenation below does not put the text "null" in
                    // front of the folder name.
                    if (exportPathFile == null) {
                        exportPathFile = "";
                    }
                    exportPathFile = exportPathFile + inputFileUri;
                }
                File countersObj = activity.getVm().getProjectDirectory(exportPathFile);
                if (!countersObj.exists()) {
                    // A failure here throws into the catch below, so the user sees the error toast
                    // and resultHolder stays null.
                    if (!countersObj.mkdirs()) {
                        throw new IOException("Failed to create directory: " + countersObj.getAbsolutePath());
                    }
                }
                String showAsAndroidArg = countersObj.getAbsolutePath();
                String uniqueLayerNames = MediaFileHelper.buildUniqueFileName(showAsAndroidArg, baseName, content);
                // The unique name is joined with content, used as the extension, to form the file
                // name.
                File exportPngFile = new File(countersObj, uniqueLayerNames + content);
                FileOps.writeText(exportPngFile, data);
                if (isSvg) {
                    for (Object element : fontsToExport) {
                        String resolvedElement = (String) element;
                        activity.copyFontFile(countersObj, resolvedElement);
                    }
                }
                resultHolder.value = exportPngFile.getAbsolutePath();
            }
        } catch (Exception e) {
            // Every exception is caught here, so callers learn of a failure only from
            // resultHolder.
            activity.showToast(R.string.something_went_wrong, true);
        }
        return Unit.INSTANCE;
    }
}
