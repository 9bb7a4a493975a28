/*
 * Declares an abstract supplier of a long id, with one shared NoOpSource instance exposed as
 * EMPTY.
 */
package unnamed;

public abstract class IdSource {
    public static final NoOpSource EMPTY = new NoOpSource();

    public abstract long getId();
}
