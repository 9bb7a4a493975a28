// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient, SignInCommon, TypedHolder2.
package unnamed;

public class ErrorReporter {
    public ErrorReporter(String a0, String[] a1) {}
    public ErrorReporter() {}
    public static void report(Exception a0) { }
    public void report(String a0) { }
    public Object reportError(int a0, int a1, Object a2) { return null; }
}
