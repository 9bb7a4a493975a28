// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public class Frame extends ScopeRef {
    public State state = new State();
    public ScopeRef.Info owner = new ScopeRef.Info();

    public ScopeRef findChild(int id) {
        return null;
    }

    public static class State {
        public int startId;
    }
}
