package unnamed;

/** A drawing file picked in a folder: its document, the document it was copied from, and its name. */
public class DrawingItem {
    public FontFileEntry document;
    public FontFileEntry originalDocument;
    public String name;
}
