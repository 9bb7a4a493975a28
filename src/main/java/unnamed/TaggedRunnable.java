package unnamed;

import kotlin.jvm.functions.Function1;

/** Runs on the UI thread for a target; tag 18 tells the target that its work failed. */
public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final int tag;

    public TaggedRunnable(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void run() {
        if (tag == 18) {
            ((Function1) target).invoke(Boolean.FALSE);
        }
    }
}
