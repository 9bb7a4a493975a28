// Stand-in for the renamed library interface that RemoteServiceStub implements (no member of it is used).
package unnamed;

public interface RemoteInterface {
}
