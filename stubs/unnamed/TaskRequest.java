// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient, TaskController, TransformingAsyncFunction.
package unnamed;

public class TaskRequest {
    public TaskRequest.CompletionSource completionSource;
    public TaskRequest(int a0, android.os.Bundle a1) {}
    public TaskRequest() {}
    public static class CompletionSource {
        public com.google.android.gms.tasks.Task getTask() { return null; }
    }
}
