// Stand-in for the renamed library interface that BaseComponent implements (no member of it is used).
package unnamed;

public interface TaskOwner {
}
