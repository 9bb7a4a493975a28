// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ResourcePath {
    public ResourcePath.Segments segments;
    public static class Segments {
        public int size() { return 0; }
    }
    public String getSegment(int a0) { return null; }
}
