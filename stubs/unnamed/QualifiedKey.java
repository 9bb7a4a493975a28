// Stand-in for a library internal of Firebase components (component factories and their container)
// under a renamed name; only library roles of merged classes use it.
package unnamed;

public final class QualifiedKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    public QualifiedKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedKey && ((QualifiedKey) other).qualifier == qualifier
                && ((QualifiedKey) other).type == type;
    }

    @Override
    public int hashCode() {
        return qualifier.hashCode() * 31 + type.hashCode();
    }
}
