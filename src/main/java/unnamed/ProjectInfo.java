package unnamed;

/** The list columns of a project row: what My projects shows for a project or folder. */
public class ProjectInfo {
    public int id;
    public int bgColor;
    public int parentProjectId;
    public int folderLevel;
    public String title;
    public String thumbName;
    public String bgImagePath;
}
