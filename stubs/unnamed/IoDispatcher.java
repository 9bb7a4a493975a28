// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of SuspendWorker, TypedHolder2.
package unnamed;

public class IoDispatcher {
    public static final kotlinx.coroutines.CoroutineDispatcher INSTANCE = kotlinx.coroutines.Dispatchers.getIO();
}
