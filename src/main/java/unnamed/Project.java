package unnamed;

/** A whole row of the project table: the list columns plus the drawing data and layers. */
public class Project {
    public int id;
    public String title;
    public String thumbName;
    public int bgColor;
    public String bgImagePath;
    public int viewPortW;
    public int viewPortH;
    public int viewPortUnit;
    public String paths;
    public int parentProjectId;
    public int ranking;
    public int folderLevel;
    public long date;
    public String layers;
}
