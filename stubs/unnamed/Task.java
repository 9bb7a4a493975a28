// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of CompositeTask, PointRotator.
package unnamed;

public class Task<T> {
    public Task(Object a0, Object a1) {}
    public Task() {}
    public void resume() { }
    public void pause() { }
    public void destroy() { }
}
