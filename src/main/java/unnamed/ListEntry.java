package unnamed;

/** A project picked for export: its id, the name its files get and the sub-folder path they go in. */
public final class ListEntry {
    public final int id;
    public final String name;
    public final String fileName;

    public ListEntry(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }
}
