package unnamed;

import com.pellania.db.AppDb_Impl;

/**
 * Kind 0 builds the project DAO of an AppDb_Impl (its lazy value); kind 6 runs the given action,
 * the cancel path of a confirm dialog.
 */
public final class CancelAction implements LogSink, Runnable {
    public final Object target;
    public final byte kind;

    public CancelAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new ProjectDao((AppDb_Impl) target);
        }
        ((LogSink) target).invoke();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
