// Stand-in for the renamed library base class of BaseComponent: only its int constructor is used.
package unnamed;

public abstract class AbstractTaskBase {
    public AbstractTaskBase(int flags) {
    }
}
