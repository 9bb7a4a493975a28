// Stand-in for a Firestore collection query at a path, which no Maven registry serves.
package unnamed;

public class PathQuery {
    public final PathSegments path;

    public PathQuery(PathSegments path) {
        this.path = path;
    }

    public static PathQuery atPath(PathSegments path) {
        return new PathQuery(path);
    }
}
