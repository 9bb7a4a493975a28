/*
 * Releases two handles as one: release() frees the first, and the finally block frees the second
 * even when the first one throws.
 */
package unnamed;

public final class CompositeCloseable extends ResourceHandle {
    public final ResourceHandle first;
    public final ResourceHandle second;

    public CompositeCloseable(ResourceHandle resourceHandle, ResourceHandle resourceHandle2) {
        this.first = resourceHandle;
        this.second = resourceHandle2;
    }

    @Override
    public final void release() {
        ResourceHandle resourceHandle = this.second;
        try {
            this.first.release();
        } finally {
            resourceHandle.release();
        }
    }
}
