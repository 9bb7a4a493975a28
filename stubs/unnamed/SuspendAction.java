// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of ByteArrayHandler.
package unnamed;

public interface SuspendAction {
    Object invoke(Object continuation);
}
