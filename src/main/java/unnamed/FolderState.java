package unnamed;

/**
 * The project folder being browsed: id 0 is the root. name is the folder's title, level its depth,
 * path fullPath without its leading slash (null at the root), and fullPath the slash-joined titles
 * from the root ("/" at the root).
 */
public final class FolderState {
    public int id;
    public String name;
    public String path;
    public String fullPath = "/";
    public int level;

    public void copyFrom(FolderState other) {
        if (other == null) {
            reset();
            return;
        }
        this.id = other.id;
        this.name = other.name;
        this.path = other.path;
        this.fullPath = other.fullPath;
        this.level = other.level;
    }

    public void reset() {
        this.id = 0;
        this.name = null;
        this.path = null;
        this.fullPath = "/";
        this.level = 0;
    }
}
