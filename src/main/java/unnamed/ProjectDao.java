package unnamed;

/** The queries of appDb's project and drawing tables; each runs through database. */
public final class ProjectDao {
    public final RoomDatabase database;

    public ProjectDao(RoomDatabase database) {
        this.database = database;
    }

    /** The full row of the project with this id. */
    public ProjectData getProject(int id) {
        return (ProjectData) database.perform(true, false, new ProjectQuery(id, (byte) 6));
    }

    public void insert(ProjectData data) {
        database.perform(false, true, new ProjectInsertCall(this, data, (byte) 0));
    }
}
