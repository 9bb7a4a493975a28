// Stand-in for Credential Manager (play-services sign-in) internals: outside code that no registry
// serves. It signs nobody in.
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

public final class HiddenActivityIntents {
    private HiddenActivityIntents() {
    }

    public static void prepare(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("RESULT_RECEIVER", receiver);
    }
}
