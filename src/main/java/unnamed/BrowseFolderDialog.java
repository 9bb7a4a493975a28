package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;

/**
 * Lets the user pick a folder of the storage location. items holds the folder tree (parent ids;
 * the first item is the root "/"); each row is shown indented by its depth, and the pick is handed
 * to the listener as a path such as "/a/b".
 */
public final class BrowseFolderDialog extends DialogFragment {
    public final ArrayList items = new ArrayList();
    public Object storageLocation;
    public String currentPath;
    public FolderListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            FolderInfo folder = (FolderInfo) items.get(i);
            StringBuilder label = new StringBuilder();
            for (int level = 0; level < folder.level; level++) {
                label.append("    ");
            }
            labels[i] = label.append(folder.title).toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setItems(labels, (dialog, which) -> {
            if (listener != null) {
                listener.onFolderChosen(pathOf((FolderInfo) items.get(which)));
            }
        });
        if (currentPath != null) {
            builder.setTitle(currentPath);
        }
        return builder.create();
    }

    /** The path of folder from the root, built from the names of its parents. */
    public final String pathOf(FolderInfo folder) {
        if (folder.parentId < 0) {
            return "/";
        }
        StringBuilder path = new StringBuilder();
        FolderInfo current = folder;
        while (current != null && current.parentId >= 0) {
            path.insert(0, "/" + current.title);
            current = find(current.parentId);
        }
        return path.toString();
    }

    private FolderInfo find(int id) {
        for (Object item : items) {
            if (((FolderInfo) item).id == id) {
                return (FolderInfo) item;
            }
        }
        return null;
    }

    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
