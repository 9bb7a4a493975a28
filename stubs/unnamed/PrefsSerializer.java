// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface PrefsSerializer {
    MutablePrefs getDefaultValue();

    MutablePrefs readFrom(FileInputStream stream) throws IOException;

    void writeTo(Object value, PrefsOutputStream stream) throws IOException;
}
