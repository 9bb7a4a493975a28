// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Task<T> {
    public Task(Object a0, Object a1) {}
    public Task() {}
    public void resume() { }
    public void pause() { }
    public void destroy() { }
}
