/*
 * Keeps the iterator, the result and the label for CursorUtil.step. On resume it stores the result
 * and sets the sign bit of label, leaving the lower bits intact.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CursorUtil.step(null, this);
    }
}
