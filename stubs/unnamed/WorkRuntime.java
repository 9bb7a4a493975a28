// Stand-in for a piece of AndroidX WorkManager internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class WorkRuntime {
    public WorkRuntime.States states;
    public java.util.Map notifications;
    public static class States {
        public int getState(String a0) { return 0; }
    }
}
