// Stand-in for Firestore's resource path (a list of path segments), which no Maven registry serves.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PathSegments {
    public final List segments;

    public PathSegments(List segments) {
        this.segments = segments;
    }

    /**
     * Empty segments are dropped, so "a//b" gives [a, b]; Firestore's ResourcePath rejects "//".
     */
    public static PathSegments parse(String path) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(s);
        }
        return new PathSegments(list);
    }

    public Object append(PathSegments other) {
        ArrayList list = new ArrayList(segments);
        list.addAll(other.segments);
        return new PathSegments(list);
    }

    public String canonical() {
        return String.join("/", (List<String>) segments);
    }
}
