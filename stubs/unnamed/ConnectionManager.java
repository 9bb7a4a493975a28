package unnamed;

/** Stand-in for Room's connection manager (renamed library internal): holds the open connection, if any. */
public class ConnectionManager {
    public Object connection;
}
