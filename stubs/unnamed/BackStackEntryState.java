// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public class BackStackEntryState {
    public boolean added;
    public Object lifecycle;
    public Object entry;
    public Object defaultFactory;
}
