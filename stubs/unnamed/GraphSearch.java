// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public final class GraphSearch {
    private GraphSearch() {
    }

    public static Start findStart(Object graph) {
        return new Start();
    }

    public static class Start {
        public ScopeRef.Info destination = new ScopeRef.Info();
    }
}
