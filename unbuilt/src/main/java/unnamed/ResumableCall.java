/*
 * Continuation state for a suspending call to ProjectOwner.execute. invokeSuspend stores the
 * resumed result, sets the top bit of label and passes this object to execute again.
 */
package unnamed;

public final class ResumableCall extends ContinuationBase {
    public ProjectOwner delegate;
    public Object result;

    public ReentrantMutex completion;
    public int label;
    public final ProjectOwner parent;

    public ResumableCall(ProjectOwner projectOwner, ContinuationBase caller) {
        super(caller);
        this.parent = projectOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parent.execute(this);
    }
}
