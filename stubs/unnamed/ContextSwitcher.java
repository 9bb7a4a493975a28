// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of PendingCoinsAward, SuspendWorker.
package unnamed;

public class ContextSwitcher {
    public static Object withContext(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) { return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation); }
}
