// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class ErrorInfo {
    public ErrorInfo(int a0, String a1, String a2, Object a3, Object a4) {}
    public ErrorInfo() {}
}
