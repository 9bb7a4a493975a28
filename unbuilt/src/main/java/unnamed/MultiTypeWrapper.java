package unnamed;

import android.content.Context;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The batch exporter of My projects. primary is the context the files are written with, tertiary
 * the editor's view model. collectPaths lists the projects of a folder tree with the sub-folder
 * path each one is exported under.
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
}
