// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class ForEachContinuation implements kotlin.coroutines.Continuation {
    public ForEachContinuation(Object a0, Object a1) {}
    public ForEachContinuation() {}
    public int label;
    public Object result;
    public Object saved;
    public java.util.Iterator iterator;
    public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
    public void resumeWith(Object result) { this.result = result; }
}
