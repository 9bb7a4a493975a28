package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import com.pellania.vectorassetcreator.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.io.FilesKt;

/**
 * The batch exporter of My projects. primary is the context the files are written with, tertiary
 * the editor's view model. collectPaths lists the projects of a folder tree with the sub-folder
 * path each one is exported under. export and exportSuspended write one saved project as an image
 * or as vector markup into the folder given (a path ending in '/', or empty).
 */
public final class MultiTypeWrapper {
    public final Object primary;
    public final Object tertiary;

    public MultiTypeWrapper(MainActivity activity) {
        this.primary = (Context) activity;
        this.tertiary = activity.getVm();
    }

    /**
     * The export dialog's warnings for the projects with these ids: text, sweep gradients, arcs and
     * blurred shadows found in any of their drawings, as the editor finds them in the open one.
     */
    public ExportSettings buildIdList(List<Integer> ids) {
        ProjectDao dao = DbProvider.getDatabase((Context) primary).projectDao();
        ArrayList<PathItem> items = new ArrayList<>();
        for (int id : ids) {
            items.addAll(((CanvasViewModel) tertiary).loadDrawingData(dao.getProject(id)).items);
        }
        ExportOptions options = new ExportOptions(items);
        return new ExportSettings(options.hasText(), options.hasText(), options.hasSweep(), options.hasArc(), options.hasBlur());
    }

    /**
     * Draws the saved project as a PNG (format 0) or JPG (format 1) of width x height, over its
     * background colour or gradient when includeBg is set, and saves it under Pictures/<app>/folder.
     * In a batch width x height is a box each drawing fits into with its own proportions. Returns
     * the image as My drawings lists it, or null when nothing was saved.
     */
    public ImportResult export(ProjectData project, String name, int width, int height, boolean batch, int format, boolean includeBg, String folder) throws IOException {
        Context context = (Context) primary;
        boolean png = format == 0;
        if (batch) {
            float scale = Math.min(width / (float) project.width, height / (float) project.height);
            width = Math.max(1, Math.round(project.width * scale));
            height = Math.max(1, Math.round(project.height * scale));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            RectF rect = new RectF(0f, 0f, width, height);
            synchronized (CanvasViewModel.syncLock) {
                float[] previous = setViewport(project.width, project.height, project.viewportUnits);
                try {
                    // Loaded as the editor opens a project: the saved background box comes off the
                    // item list and carries the background gradient.
                    ArrayList<PathItem> items = new ArrayList<>();
                    if (project.itemsData != null && !project.itemsData.isEmpty()) {
                        ImportUtil.loadLayers(context, project.itemsData, items);
                    }
                    PathItem bgBox = CanvasViewModel.extractBackgroundBox(items);
                    LinkedHashMap<Integer, LayerSettings> layers = new LinkedHashMap<>();
                    if (!project.layersData.isEmpty()) {
                        CanvasViewModel.parseLayerSettings(project.layersData, layers);
                    } else {
                        layers.put(0, new LayerSettings(0, "", "", 100, true, false));
                    }
                    if (includeBg && bgBox != null && bgBox.fillGradient != null) {
                        bgBox.draw(canvas, rect, 100);
                    } else if (includeBg && project.backgroundColor != 0) {
                        canvas.drawColor(project.backgroundColor);
                    } else if (!png) {
                        // JPG keeps no transparency; an uncovered pixel would come out black.
                        canvas.drawColor(Color.WHITE);
                    }
                    for (LayerSettings layer : layers.values()) {
                        if (!layer.visible) {
                            continue;
                        }
                        for (PathItem item : items) {
                            if (item.zOrder == layer.id) {
                                item.draw(canvas, rect, layer.opacity);
                            }
                        }
                    }
                } finally {
                    setViewport(previous[0], previous[1], (int) previous[2]);
                }
            }
            ImportResult result = saveImage(bitmap, name, folder, png);
            if (result == null) {
                return null;
            }
            result.title = name;
            result.width = width;
            result.height = height;
            result.fileType = png ? 3 : 2;
            return result;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Writes the saved project as SVG (type 0) or vector XML (type 1) with the editor's writer,
     * an SVG with the non-default fonts its texts use beside it, into Downloads/<app>/folder (the
     * project directory before scoped storage). The writer draws no background, so includeBg
     * changes nothing here, as in the editor's vector export. Returns the file as My drawings lists
     * it, or null when nothing was saved.
     */
    public ImportResult exportSuspended(ProjectData project, String name, int type, boolean includeBg, String folder) throws IOException {
        Context context = (Context) primary;
        boolean svg = type == 0;
        OutputHolder output = new OutputHolder();
        Set<String> fonts = new LinkedHashSet<>();
        synchronized (CanvasViewModel.syncLock) {
            float[] previous = setViewport(project.width, project.height, project.viewportUnits);
            try {
                DrawingData data = ((CanvasViewModel) tertiary).loadDrawingData(project);
                new VectorExportTask(null, output, null, type, data).invokeSuspend(Unit.INSTANCE);
                for (PathItem item : data.items) {
                    if (svg && item instanceof SvgText && !"default.ttf".equals((String) ((SvgText) item).textStyle.midSamples)) {
                        fonts.add((String) ((SvgText) item).textStyle.midSamples);
                    }
                }
            } finally {
                setViewport(previous[0], previous[1], (int) previous[2]);
            }
        }
        String extension = svg ? ".svg" : ".xml";
        String content = (String) output.value;
        ImportResult result = new ImportResult();
        if (MediaFileHelper.isScopedStorage()) {
            MainActivity activity = (MainActivity) primary;
            String dir = MediaFileHelper.getDownloadsAppPath(context, folder);
            String fileName = MediaFileHelper.findAvailableMediaName(context, dir, name, extension, false);
            Uri uri = activity.saveToDownloads(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)),
                    svg ? "image/svg+xml" : "text/xml", dir, fileName);
            if (uri == null) {
                return null;
            }
            // A font already saved beside an earlier drawing of the folder is not saved again.
            for (String font : fonts) {
                if (MediaFileHelper.findAvailableMediaName(context, dir, font, "", false).equals(font)) {
                    File imported = new File(MediaFileHelper.getFontsDir(context), font);
                    try (InputStream in = imported.exists() ? new FileInputStream(imported) : context.getAssets().open("fonts/" + font)) {
                        activity.saveToDownloads(in, "font/ttf", dir, font);
                    }
                }
            }
            result.path = dir + fileName;
            result.uri = uri.toString();
        } else {
            File dir = ((CanvasViewModel) tertiary).getProjectDirectory(folder);
            File file = new File(dir, MediaFileHelper.buildUniqueFileName(dir.getAbsolutePath(), name, extension) + extension);
            FilesKt.writeText(file, content, StandardCharsets.UTF_8);
            for (String font : fonts) {
                if (!new File(dir, font).exists()) {
                    MainActivity.copyFontToDir((MainActivity) primary, font, dir);
                }
            }
            result.path = file.getAbsolutePath();
            result.uri = Uri.fromFile(file).toString();
        }
        result.title = name;
        result.width = project.width;
        result.height = project.height;
        result.fileType = svg ? 1 : 0;
        result.count = fonts.size();
        return result;
    }

    /**
     * Puts a viewport in place of the open drawing's (items are built, drawn and written against
     * it) and returns the one it replaces as {width, height, units}.
     */
    private static float[] setViewport(float width, float height, int units) {
        float[] previous = {PathItem.referenceWidth, PathItem.referenceHeight, PathItem.unitsIndex};
        PathItem.referenceWidth = width;
        PathItem.referenceHeight = height;
        PathItem.unitsIndex = units;
        return previous;
    }

    /**
     * Adds every project under folder folderId to outputList as (id, name, prefix), folders walked
     * depth first with their names (or ids) appended to prefix; visited keeps a folder from being
     * walked twice.
     */
    public static void collectPaths(ProjectDao dao, int folderId, String prefix, ArrayList outputList, HashSet visited) {
        if (!visited.add(folderId)) {
            return;
        }
        List entries = (List) CoreUtils.runInTransaction(dao.database, true, false, new IntLambda(folderId, 5));
        for (Object item : entries) {
            FileEntry entry = (FileEntry) item;
            if (entry.ranking > 0) {
                collectPaths(dao, entry.id, prefix + PathHelper.joinPath(entry.name, String.valueOf(entry.id)) + "/", outputList, visited);
            } else {
                outputList.add(new ListEntry(entry.id, entry.name != null ? entry.name : String.valueOf(entry.id), prefix));
            }
        }
    }

    /**
     * Saves bitmap as a PNG or JPG named after name under Pictures/<app>/folder, where My drawings'
     * Images tab lists it. Returns its path and Uri, or null when nothing was saved.
     */
    public ImportResult saveImage(Bitmap bitmap, String name, String folder, boolean png) throws IOException {
        Context context = (Context) primary;
        String extension = png ? ".png" : ".jpg";
        ImportResult result = new ImportResult();
        if (MediaFileHelper.isScopedStorage()) {
            String dir = MediaFileHelper.getPicturesAppPath(context) + folder;
            String fileName = MediaFileHelper.findAvailableMediaName(context, dir, name, extension, true);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, png ? "image/png" : "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            boolean written;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
            if (!written) {
                resolver.delete(uri, null, null);
                return null;
            }
            result.path = dir + fileName;
            result.uri = uri.toString();
        } else {
            File dir = new File(MediaFileHelper.Companion.getOrCreatePicturesDir(context), folder);
            dir.mkdirs();
            File file = new File(dir, MediaFileHelper.buildUniqueFileName(dir.getAbsolutePath(), name, extension) + extension);
            Uri uri = ((CanvasViewModel) tertiary).saveBitmapToFile(file, name, bitmap, true);
            if (!file.exists()) {
                return null;
            }
            result.path = file.getAbsolutePath();
            result.uri = (uri != null ? uri : Uri.fromFile(file)).toString();
        }
        return result;
    }
}
