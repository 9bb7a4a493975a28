// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of MultiHandler.
package unnamed;

public class SuspendedCall {
    public Object getState() { return null; }
    public void resumeWith(Object a0) { }
}
