/*
 * Continuation with two shared instances selected by kind. COMPLETED (kind 0) throws
 * IllegalStateException from both getContext and resumeWith, and its toString returns the same
 * message. Any other kind, such as RESUMED, reports vd0.a as its context and silently ignores
 * resume values.
 */
package unnamed;

public final class CompletedContinuation implements qx {
    public static final CompletedContinuation COMPLETED;
    public static final CompletedContinuation RESUMED;
    public final int kind;

    private void ignoreResult(Object obj) {
    }

    static {
        COMPLETED = new CompletedContinuation(0);
        RESUMED = new CompletedContinuation(1);
    }

    public CompletedContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final gy getContext() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return vd0.a;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                // Non-zero kinds fall back to Object's default class-name-and-hash string.
                return super.toString();
        }
    }
}
