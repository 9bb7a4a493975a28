package unnamed;

/** Stand-in for Room's database connection (renamed library internal). */
public class DbConnection {
    public boolean open;

    public boolean isOpen() {
        return open;
    }
}
