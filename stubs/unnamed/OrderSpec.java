// Stand-in for a Firestore query internal (outside code that no registry serves) that only
// DispatchAction kind 12 uses; the plainest form that lets that code compile.
package unnamed;

public class OrderSpec extends QueryPart {
    public static final OrderSpec DEFAULT = new OrderSpec(new FieldOrder[0], null);
    public final FieldOrder[] fields;
    public final OrderOptions options;

    public OrderSpec(FieldOrder[] fields, OrderOptions options) {
        this.fields = fields;
        this.options = options;
    }
}
