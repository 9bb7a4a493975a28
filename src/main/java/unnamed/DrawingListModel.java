package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;


/**
 * The rows of appDb's drawing table, searched by title (searchText) and ordered by listMode (0
 * newest first, else by title); items gets each listing.
 */
public final class DrawingListModel extends Presenter {
    public final Application application;
    public String searchText = "";
    public int listMode;
    public final LiveValue items = new LiveValue();

    public DrawingListModel(Application application) {
        super(application);
        this.application = application;
    }

    public List getDrawings() {
        Object value = items.getValue();
        return value != null ? (List) value : new ArrayList();
    }

    public void refresh() {
        // The loading body has no suspension point, so it runs straight through on its own thread.
        DrawingMaintenanceCoroutine loader = new DrawingMaintenanceCoroutine(this, null, 4);
        new Thread(() -> loader.invokeSuspend(kotlin.Unit.INSTANCE)).start();
    }
}
