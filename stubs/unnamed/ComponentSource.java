// Stand-in for a library internal of Firebase components (component factories and their container)
// under a renamed name; only library roles of merged classes use it.
package unnamed;

public interface ComponentSource {
    Object get(QualifiedKey key);
}
