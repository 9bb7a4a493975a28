// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public class PrefsOutputStream extends FilterOutputStream {

    public PrefsOutputStream(OutputStream out) {
        super(out);
    }
}
