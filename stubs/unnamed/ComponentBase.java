// Stand-in for the renamed library base class of ChildDelegate: only its constructor is used.
package unnamed;

public class ComponentBase {
    public final ComponentOwner owner;

    public ComponentBase(ComponentOwner owner) {
        this.owner = owner;
    }
}
