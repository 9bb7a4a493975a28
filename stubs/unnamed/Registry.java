// Stand-in for a piece of a library registry internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Registry {
    public final int kind;

    public Registry(int kind, byte flag) {
        this.kind = kind;
    }

    /** The registered component of a type: a new instance of it. */
    public static <T> T get(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No component " + type.getName(), e);
        }
    }

    public static ClassRef classRef(Class type) {
        return type::getName;
    }
}
