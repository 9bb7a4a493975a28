// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

import android.os.Bundle;

public class RouteNavigator {
    public ScopeRef navigate(ScopeRef destination, Bundle arguments, RouteOptions options) {
        return null;
    }

    public State getState() {
        return new State();
    }

    public static class State {
        public RouteEntry createEntry(ScopeRef destination, Bundle arguments) {
            return null;
        }
    }
}
