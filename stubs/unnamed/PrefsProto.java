// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
// Nothing is read from a stream: a parsed file holds no preferences.
package unnamed;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrefsProto {
    public final Map<String, PrefValueProto> preferences = new LinkedHashMap<>();

    public static PrefsProto parseFrom(InputStream stream) throws ProtoParseException {
        return new PrefsProto();
    }

    public Map<String, PrefValueProto> getPreferencesMap() {
        return preferences;
    }

    public static Map<String, PrefValueProto> mutablePreferencesMap(PrefsProto proto) {
        return proto.preferences;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public final PrefsProto instance = new PrefsProto();

        public void copyOnWrite() {
        }

        public Object build() {
            return instance;
        }
    }
}
