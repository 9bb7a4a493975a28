package unnamed;

/** A row of the drawing table: a saved drawing file and how it is shown in My drawings. */
public class Drawing {
    public int id;
    public String title;
    public String thumbName;
    public String path;
    public int width;
    public int height;
    public int type;
    public int unit;
    public int storageType;
    public String extraFileName;
    public boolean selected;
}
