// Stand-in for the renamed library handle that CompositeCloseable releases.
package unnamed;

public abstract class ResourceHandle {
    public abstract void release();
}
