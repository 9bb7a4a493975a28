// Stand-in for a coroutines-library key of a renamed context element (one key object per element kind): a
// ContextKey told apart by its id.
package unnamed;

public final class ContextElementKey implements ContextKey {
    public final byte id;

    public ContextElementKey(byte id) {
        this.id = id;
    }
}
