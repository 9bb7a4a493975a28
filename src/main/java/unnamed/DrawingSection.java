package unnamed;

/** The tabs of the My drawings screen, in tab order, with the folder each one lists. */
public enum DrawingSection {
    IMAGES(StorageLocation.PICTURES),
    XML(StorageLocation.DOWNLOADS),
    SVG(StorageLocation.DOWNLOADS);

    public static final EntryList entries = new EntryList(values());

    public final StorageLocation folder;

    DrawingSection(StorageLocation folder) {
        this.folder = folder;
    }
}
