// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TaskRequest {
    public TaskRequest.CompletionSource completionSource;
    public TaskRequest(int a0, android.os.Bundle a1) {}
    public TaskRequest() {}
    public static class CompletionSource {
        public com.google.android.gms.tasks.Task getTask() { return null; }
    }
}
