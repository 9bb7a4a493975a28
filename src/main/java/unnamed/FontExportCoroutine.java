/*
 * Suspendable block that saves exported SVG or XML text and, when needed, the font files that text
 * uses. invoke builds a fresh copy through create and runs invokeSuspend. On API 29 and above it
 * first tries the shared downloads folder, then falls back to the project directory whenever no
 * location has been stored yet. The chosen URI string or absolute path goes into the shared output
 * holder, and any Exception becomes an error message instead of being thrown.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class FontExportCoroutine extends SuspendBlock implements TwoArgFunction {

    public final MainActivity activity;

    public final String extension;
    public final String folderName;

    public final String content;

    /**
     * Receives the saved file's URI string or absolute path; invokeSuspend reads it to decide
     * whether the fallback save is still needed.
     */
    public final OutputHolder output;

    public FontExportCoroutine(MainActivity activity, String extension, String folderName, String content, OutputHolder output, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.extension = extension;
        this.folderName = folderName;
        this.content = content;
        this.output = output;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Copies the captured fields along with the new continuation; the first argument is not
        // used.
        return new FontExportCoroutine(this.activity, this.extension, this.folderName, this.content, this.output, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs on a new instance, so no state from an earlier run is reused; the
        // result is always the unit value.
        FontExportCoroutine coroutine = (FontExportCoroutine) create((CoroutineScope2) scope, (Continuation2) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        MainActivity activity = this.activity;

        ResultUtils.throwOnFailure(param);

        try {
            int count = MainActivity.loadingCount;

            ArrayList pages = activity.getViewModel().layerList;
            int totalPages = pages.size();

            // Font files are only exported along with SVG content that uses a non-default font
            boolean needsFonts = false;
            // Scans layers in order and skips any that is not SvgText or that uses default.ttf.
            int pageIndex = 0;
            while (pageIndex < totalPages) {
                Object item = pages.get(pageIndex);
                pageIndex++;
                ShapeElement shape = (ShapeElement) item;

                if (!(shape instanceof SvgText) || Checks2.areEqual((String) ((SvgText) shape).textStyle.midSamples, "default.ttf")) {
                    continue;
                }
                // Only the first text layer with another font is examined. needsFonts becomes true
                // only if the extension ends with svg, compared case-sensitively: ".svg" gives
                // true, ".xml" gives false.
                needsFonts = kotlin.text.StringsKt.endsWith(extension, "svg", false);
                break;
            }

            // The MIME type needs an exact match: only ".svg" maps to image/svg+xml, and
            // everything else maps to text/xml.
            String contentType = Checks2.areEqual(extension, ".svg") ? "image/svg+xml" : "text/xml";

            // SDK_INT above 28 means API 29 or later, where the code saves through saveToDownloads
            // instead of writing files directly.
            boolean scopedStorage = Build.VERSION.SDK_INT > 28;

            String subFolder = null;
            if (scopedStorage) {
                // With fonts, a free subfolder named from folderName is picked inside the
                // downloads path, so the document and its fonts land together; without fonts the
                // root downloads path is used.
                String targetDir = AppHelper.getDownloadPath(activity, needsFonts ? AppHelper.findAvailableDownloadPath(activity, AppHelper.getDownloadPath(activity, ""), folderName) : "");
                String baseName = AppHelper.findAvailableMediaName(activity, targetDir, folderName, extension, false);
                Charset charset = AppCharsets.DEFAULT;
                ByteArrayInputStream inputStream = new ByteArrayInputStream(Objects.requireNonNull(content.getBytes(charset)));
                try {
                    Uri uri = MainActivity.saveToDownloads(activity, inputStream, contentType, targetDir, baseName);
                    output.value = uri != null ? uri.toString() : null;
                } catch (Throwable failure) {
                    // On failure the stream is closed with the error attached and the error is
                    // rethrown; on success the stream is closed right after.
                    CloseUtils.closeFinally(inputStream, failure);
                    throw failure;
                }
                inputStream.close();
                // Fonts are copied only when the document itself got a URI, into the same target
                // directory, as font/ttf entries.
                if (needsFonts && output.value != null) {
                    Iterator iterator = MainActivity.collectUsedFonts(activity).iterator();
                    while (iterator.hasNext()) {
                        String fontName = (String) iterator.next();
                        // Cached fonts come from the fonts directory, the others from the bundled assets
                        if (AppHelper.isFontCached(activity, fontName)) {
                            FileInputStream cachedFont = new FileInputStream(new File(AppHelper.getFontsDir(activity), fontName));
                            try {
                                MainActivity.saveToDownloads(activity, cachedFont, "font/ttf", targetDir, fontName);
                            } catch (Throwable failure) {
                                CloseUtils.closeFinally(cachedFont, failure);
                                throw failure;
                            }
                            cachedFont.close();
                        } else {
                            InputStream assetFont = activity.getAssets().open("fonts/" + fontName);
                            try {
                                MainActivity.saveToDownloads(activity, assetFont, "font/ttf", targetDir, fontName);
                            } catch (Throwable failure) {
                                CloseUtils.closeFinally(assetFont, failure);
                                throw failure;
                            }
                            assetFont.close();
                        }
                    }
                }
            }
            // Runs when no location was stored: after a downloads save that returned no URI, or on
            // API 28 and lower when the holder starts empty.
            if (output.value == null) {
                if (needsFonts) {
                    // A unique subfolder is created only when fonts travel with the file;
                    // otherwise subFolder stays null and the project directory itself is used.
                    String baseDir = activity.getViewModel().getProjectDirectory(null).getAbsolutePath();
                    subFolder = AppHelper.createUniqueDirectory(baseDir, folderName);
                }
                File storageDir = activity.getViewModel().getProjectDirectory(subFolder);
                // exists is checked first because mkdirs returns false for a directory that is
                // already there.
                if (!storageDir.exists() && !storageDir.mkdirs()) {
                    throw new IOException("Failed to create directory: " + storageDir.getAbsolutePath());
                }
                String referenceName = AppHelper.createUniqueFileName(storageDir.getAbsolutePath(), folderName, extension);
                File outputFile = new File(storageDir, referenceName + extension);

                ImageFileUtils.writeText(outputFile, content);
                if (needsFonts) {
                    Iterator iterator = MainActivity.collectUsedFonts(activity).iterator();
                    while (iterator.hasNext()) {
                        MainActivity.copyFontToDir(activity, (String) iterator.next(), storageDir);
                    }
                }
                // The path is stored last, so a failure while writing the file or copying fonts
                // leaves output.value null in this branch.
                output.value = outputFile.getAbsolutePath();
            }
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate; a URI already stored by the
            // downloads branch is kept even if a later font copy fails.
            activity.showMessage(R.string.something_went_wrong, true);
        }
        return UnitValue.INSTANCE;
    }
}
