// Stand-in for the renamed library interface that LabelledId implements.
package unnamed;

public interface IdentifiedValue {
    int typeId();
}
