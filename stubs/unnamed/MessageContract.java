// Stand-in for the renamed library interface that DefaultMessageBase implements (no member of it is used).
package unnamed;

public interface MessageContract {
}
