// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class Arithmetic {
    public static int combine(int a0, int a1, int a2, int a3) { return 0; }
}
