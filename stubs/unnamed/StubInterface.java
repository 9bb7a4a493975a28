// Stand-in for the renamed library interface that BaseStub implements (no member of it is used).
package unnamed;

public interface StubInterface {
}
