// Stand-in for the renamed library interface that IntPair implements (no member of it is used).
package unnamed;

public interface Callback2 {
}
