// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

import android.os.Bundle;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public class ControllerImpl {
    public LifecycleWatcher lifecycleObserver;
    public NavigatorRegistry navigators;
    public LifecycleSource lifecycleOwner;
    public Object viewModel;
    public ArrayDeque backQueue = new ArrayDeque();
    public LinkedHashMap backStackStates = new LinkedHashMap();
    public LinkedHashMap backStackMap = new LinkedHashMap();
    public Bundle navigatorStateToRestore;
    public Bundle[] backStackToRestore;

    public void setGraph(Object graph, Bundle startArgs) {
    }
}
