package unnamed;

/**
 * Holds one entry of a folder tree: its id, its parent's id, its depth level, its title, whether
 * it has children and a mutable shrunken flag. Instances sort by title alone, while equality and
 * hashing cover all six fields. Because shrunken can change after construction, flipping it also
 * changes equals and hashCode.
 */
public final class FolderInfo implements Comparable {
    public final int id;
    public final int parentId;
    public final int level;
    public final String title;
    public final boolean hasChildren;
    /**
     * Starts true for every new folder and is the only field that can be reassigned.
     */
    public boolean shrunken;

    public FolderInfo(int id, int parentId, int level, String title, boolean hasChildren) {
        // Rejects a null title with NullPointerException.
        title.getClass();
        this.id = id;
        this.parentId = parentId;
        this.level = level;
        this.title = title;
        this.hasChildren = hasChildren;
        this.shrunken = true;
    }

    @Override
    public final int compareTo(Object o) {
        FolderInfo other = (FolderInfo) o;
        other.getClass();
        return this.title.compareTo(other.title);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FolderInfo) {
                FolderInfo other = (FolderInfo) o;
                return this.id == other.id
                        && this.parentId == other.parentId
                        && this.level == other.level
                        && Checks2.areEqual(this.title, other.title)
                        && this.hasChildren == other.hasChildren
                        && this.shrunken == other.shrunken;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the ints with factor 31 and adds each boolean as 1231 for true or 1237 for
        // false, matching Boolean.hashCode. For id 1, parent 0 and level 0 the int part is 29791,
        // and the title's hash is added to that.
        return (((this.title.hashCode()
                + (((this.id * 31 + this.parentId) * 31 + this.level) * 31))
                * 31
                + (this.hasChildren ? 1231 : 1237))
                * 31)
                + (this.shrunken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int id = this.id;
        int parentId = this.parentId;
        int level = this.level;
        String title = this.title;
        boolean hasChildren = this.hasChildren;
        boolean shrunken = this.shrunken;
        return "Folder(id=" + id + ", parentId=" + parentId + ", level=" + level + ", title=" + title + ", hasChildren=" + hasChildren + ", shrunken=" + shrunken + ")";
    }
}
