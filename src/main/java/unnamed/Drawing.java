package unnamed;

/** A row of the drawing table: a saved drawing file (title, path, size from ImportResult) and how it is shown in My drawings. */
public class Drawing extends ImportResult {
    public int id;
    public String thumbName;
    public int type;
    public int unit;
    public int storageType;
    public boolean selected;
}
