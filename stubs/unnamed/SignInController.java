// Stand-in for Credential Manager (play-services sign-in) internals: outside code that no registry
// serves. It signs nobody in.
package unnamed;

import android.content.Context;
import android.os.ResultReceiver;
import java.util.concurrent.Executor;

public class SignInController {
    public Context context;
    public ResultReceiver resultReceiver;
    public Executor executor;

    public Executor getExecutor() {
        return executor;
    }
}
