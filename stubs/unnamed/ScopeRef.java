// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

import android.os.Bundle;

public class ScopeRef {
    public static final int DEFAULT_ID = 0;
    public Frame parent;
    public Frame frame;
    public Info info = new Info();
    public Info target = new Info();

    public Bundle withDefaults(Bundle arguments) {
        return arguments;
    }

    public static class Info {
        public int id;
    }
}
