// Stand-in for the renamed library interface that IndexRange implements (no member of it is used).
package unnamed;

public interface Holder2 {
}
