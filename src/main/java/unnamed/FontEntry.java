package unnamed;

/** One row of the font list: the font's file name, and whether it was imported (and so can be deleted). */
public final class FontEntry {
    public final String fileName;
    public final boolean deletable;

    public FontEntry(String fileName, boolean deletable) {
        this.fileName = fileName;
        this.deletable = deletable;
    }
}
