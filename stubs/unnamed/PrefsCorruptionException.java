// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

import java.io.IOException;

public class PrefsCorruptionException extends IOException {

    public PrefsCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
