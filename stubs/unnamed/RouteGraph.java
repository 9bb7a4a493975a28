// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public class RouteGraph extends ScopeRef {
    public static final int GRAPH_ID = 0;
}
