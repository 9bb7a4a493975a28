// Stand-in for a library internal (a cross-fade factory flag, and a confirm hook of a merged holder role).
// The plainest form that lets its callers compile and run.
package unnamed;

public class JobHandle {
    public final boolean enabled;

    public JobHandle(boolean enabled) {
        this.enabled = enabled;
    }

    public void onConfirm(SessionEvent event) {
    }
}
