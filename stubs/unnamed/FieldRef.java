// Stand-in for a Firestore query internal (outside code that no registry serves) that only
// DispatchAction kind 12 uses; the plainest form that lets that code compile.
package unnamed;

public class FieldRef extends Expression {
    public static final FieldRef KEY = new FieldRef("__name__");
    public final String name;

    public FieldRef(String name) {
        this.name = name;
    }
}
