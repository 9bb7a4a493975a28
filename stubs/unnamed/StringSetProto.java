// Stand-in for a library internal of Jetpack DataStore preferences (its protobuf model and serializer)
// under a renamed name; only a library role of AppHelper uses it. The plainest form that compiles and runs.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringSetProto {
    public final List<String> strings = new ArrayList<>();

    public List<String> getStringsList() {
        return strings;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void addAllStrings(StringSetProto set, Iterable<String> values) {
        for (String value : values) {
            set.strings.add(value);
        }
    }

    public static final class Builder {
        public final StringSetProto instance = new StringSetProto();

        public void copyOnWrite() {
        }

        public Object build() {
            return instance;
        }
    }
}
