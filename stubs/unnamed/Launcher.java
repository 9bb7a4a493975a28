// Stand-in for androidx.activity.result.ActivityResultLauncher under a renamed name: hands on to it.
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public class Launcher {
    public final ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> launcher;

    public Launcher(ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> launcher) {
        this.launcher = launcher;
    }

    public void launch(IntentSenderRequest request, ActivityOptionsCompat options) {
        launcher.launch(request.request, options);
    }
}
