// Stand-in for the renamed library interface that BaseSource implements (no member of it is used).
package unnamed;

public interface SourceCallback {
}
