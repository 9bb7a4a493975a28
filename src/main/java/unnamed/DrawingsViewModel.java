/*
 * Keeps the My drawings screen's settings and lists the drawings of the current section off the
 * main thread. reload copies the section, its sub-folder from subPaths, the lowered search text
 * and the sort mode. A worker thread then checks access, walks down to the folder, collects icons,
 * filters them by type and name and sorts them. Only the newest reload publishes: it sets drawings
 * and posts a LoadResult to state, and getSelectedItem and getSelected read that list afterwards.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of the My drawings screen: the tab (section) shown, the sub-folder open in each tab, the
 * search text, the sort order (pref key_d_sort: 0 newest first, else by name), the drawings listed
 * and the multi-select mode. A listing is read off the main thread and posted to state as a
 * LoadResult.
 */
public final class DrawingsViewModel extends Presenter {
    public final Application application;
    public DrawingSection section = DrawingSection.IMAGES;
    /**
     * Maps a section to its open sub-folder path such as "a/b/"; a missing entry means the
     * section's top folder.
     */
    public final ConcurrentHashMap subPaths = new ConcurrentHashMap();
    public String searchText = "";
    public int sortMode;
    /** Position of the drawing a tap or menu was last used on. */
    public int selectedPosition;
    public boolean suppressNavigation;
    public boolean searchVisible;
    public boolean busy;
    public final LiveValue progress = new LiveValue();
    public StorageLocation pendingFolder;
    public final HashSet pendingPermissionRequests = new HashSet();
    public LiveValue state;
    public final LiveValue multiSelect = new LiveValue(Boolean.FALSE);
    public final LiveValue refreshEvent = new LiveValue();
    public final LiveValue selectionChanged = new LiveValue();
    /**
     * Written by the loader thread and read on the main thread; volatile makes each new list
     * visible without locking.
     */
    private volatile List drawings = new ArrayList();
    /**
     * Bumped by each reload; a load whose number is no longer current throws its result away.
     */
    private final AtomicInteger loadGeneration = new AtomicInteger();

    public DrawingsViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Reading through the storage access framework from scoped storage on, as plain files before. */
    public DocumentFileAccess getAccess(StorageLocation location) {
        return new DocumentFileAccess(application, location, (byte) (Build.VERSION.SDK_INT >= 29 ? 0 : 1));
    }

    public List getDrawings() {
        return drawings;
    }

    public IconDescriptor getSelectedItem() {
        // List.get throws when selectedPosition lies outside the current list, for example after a
        // reload that shortened it.
        return (IconDescriptor) drawings.get(selectedPosition);
    }

    public List getSelected() {
        ArrayList selected = new ArrayList();
        for (Object item : drawings) {
            if (((IconDescriptor) item).selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public List resolveDrawings(List items) {
        DocumentFileAccess access = getAccess(section.folder);
        ArrayList results = new ArrayList();
        for (Object item : items) {
            results.add(((IconDescriptor) item).resolve(access));
        }
        return results;
    }

    /** Lists the drawings again once a change (a deletion) is done. */
    public void notifyUpdate() {
        reload();
    }

    /** Reads the drawings of the current tab and sub-folder off the main thread. */
    public void reload() {
        if (state == null) {
            state = new LiveValue();
        }
        // These values are copied before the thread starts, so changes made while it runs do not
        // mix into this load.
        DrawingSection section = this.section;
        String subPath = (String) subPaths.get(section);
        String query = searchText.toLowerCase(Locale.ROOT);
        int sortMode = this.sortMode;
        // Example: reloads A and B get 1 and 2; if A finishes after B, its 1 differs from the
        // current 2 and A's list is dropped.
        int generation = loadGeneration.incrementAndGet();
        new Thread(() -> {
            DocumentFileAccess access = getAccess(section.folder);
            AccessStatus status = access.getAccessStatus();
            ArrayList icons = new ArrayList();
            // Without granted access the list stays empty, but the LoadResult still carries the
            // status.
            if (status == AccessStatus.GRANTED) {
                FontFileEntry folder = openFolder(access, subPath != null ? subPath : "");
                if (folder != null) {
                    ArrayList icons1 = new ArrayList();
                    AppUtils2.collectIcons(access, (List<FontFileEntry>) access.listChildren(folder), subPath != null ? subPath : "", icons1);
                    for (Object item : icons1) {
                        IconDescriptor icon = (IconDescriptor) item;
                        // An empty query matches every name; otherwise the match is a substring
                        // test on names lowered with the root locale.
                        if (inSection(section, icon.type) && (query.isEmpty() || icon.name.toLowerCase(Locale.ROOT).contains(query))) {
                            icons.add(icon);
                        }
                    }
                }
            }
            if (sortMode == 0) {
                // Mode 0 compares b before a, so larger lastModified values, the newest drawings,
                // come first; other modes sort by name ignoring case.
                Collections.sort(icons, (a, b) -> Long.compare(((IconDescriptor) b).originalDocument.lastModified, ((IconDescriptor) a).originalDocument.lastModified));
            } else {
                Collections.sort(icons, (a, b) -> ((IconDescriptor) a).name.compareToIgnoreCase(((IconDescriptor) b).name));
            }
            // The generation check and the publish happen under one lock, so two finishing loaders
            // cannot interleave them.
            synchronized (loadGeneration) {
                if (generation != loadGeneration.get()) {
                    return;
                }
                drawings = icons;
                state.post(new LoadResult(section, icons, status));
            }
        }).start();
    }

    private static boolean inSection(DrawingSection section, int type) {
        switch (section) {
            case XML:
                return type == 0;
            case SVG:
                return type == 1;
            default:
                // IMAGES, and any section not named above, takes types 2 and 3.
                return type == 2 || type == 3;
        }
    }

    /** The app's folder of the tab, then down the sub-folder names of subPath ("a/b/"). */
    private FontFileEntry openFolder(DocumentFileAccess access, String subPath) {
        String appName = application.getString(R.string.app_name);
        FontFileEntry folder;
        // Mode 0 reaches the folder through a granted tree URI and returns null without one;
        // otherwise the app-named folder in the public directory of rootInfo.directoryType must
        // already exist.
        if (access.mode == 0) {
            Uri tree = FolderGrants.findGrantedUri(application, access.rootInfo);
            if (tree == null) {
                return null;
            }
            folder = new FontFileEntry(appName, true, 0L, 0L, DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree)), null);
        } else {
            File root = new File(Environment.getExternalStoragePublicDirectory(access.rootInfo.directoryType), appName);
            if (!root.exists()) {
                return null;
            }
            folder = DocumentFileAccess.fromFile(root);
        }
        // Splitting "a/b/" gives "a" and "b"; empty parts from an empty path, a leading slash or
        // "//" are skipped, so an empty subPath returns the app folder itself.
        for (String part : subPath.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            FontFileEntry next = null;
            for (Object child : access.listChildren(folder)) {
                FontFileEntry entry = (FontFileEntry) child;
                // Names must match exactly, case included, and only folders count; the first match
                // is taken.
                if (entry.directory && entry.name.equals(part)) {
                    next = entry;
                    break;
                }
            }
            // A missing part ends the walk with null, and reload then lists nothing.
            if (next == null) {
                return null;
            }
            folder = next;
        }
        return folder;
    }
}
