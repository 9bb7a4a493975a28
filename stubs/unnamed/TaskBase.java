// Stand-in for the renamed library base class of ObservableBase (no member of it is used).
package unnamed;

public abstract class TaskBase {
}
