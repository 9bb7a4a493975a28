// Stand-in for a renamed result handler of an outside SDK's task internals that only a library role of the merged
// ZipTask class uses. The plainest form that lets its caller compile.
package unnamed;

import android.content.Context;

public interface TaskResultHandler {
    void handle(Context context, TaskResult result, ResultSettings settings, ResultListener listener);
}
