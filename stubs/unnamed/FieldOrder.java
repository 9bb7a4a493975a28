// Stand-in for a Firestore query internal (outside code that no registry serves) that only
// DispatchAction kind 12 uses; the plainest form that lets that code compile.
package unnamed;

public class FieldOrder {
    public final Expression expression;
    public final SortDirection direction;

    public FieldOrder(Expression expression, SortDirection direction) {
        this.expression = expression;
        this.direction = direction;
    }
}
