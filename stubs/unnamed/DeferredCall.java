// Stand-in for a library internal that only a library role of the merged dispatch classes uses;
// the plainest form that lets that code compile.
package unnamed;

public class DeferredCall {
    public boolean cancelled;
    public Target target;

    public interface Target {
        void deliver(Object value, Payload payload);
    }
}
