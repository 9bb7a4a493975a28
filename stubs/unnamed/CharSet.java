// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class CharSet {
    public static void checkIndex(int a0, int a1) { }
    public static void checkState(boolean a0) { }
    public static Object checkArgument(String a0, boolean a1) { return null; }
}
