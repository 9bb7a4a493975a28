// Stand-in for the renamed library empty id source that IdSource exposes (no member of it is used).
package unnamed;

public final class NoOpSource {
}
