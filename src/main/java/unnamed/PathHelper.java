package unnamed;

/** Names used in export paths. */
public final class PathHelper {
    private PathHelper() {
    }

    /** name when there is one, else fallback (a folder without a title is named by its id). */
    public static String joinPath(String name, String fallback) {
        return name != null && name.length() > 0 ? name : fallback;
    }
}
