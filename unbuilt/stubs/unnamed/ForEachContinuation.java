// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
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
