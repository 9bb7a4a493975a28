// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

public class DatabaseOwner {
    public DatabaseHandle database;
    public Task task;

    public interface Task {
        Object run(Object continuation);
    }
}
