// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class NavHost {
    public NavHost parent;
    public NavHost.NavHostController controller;
    public static class NavHostController {
        public Object current;
    }
    public FragmentHost parentManager() { return null; }
}
