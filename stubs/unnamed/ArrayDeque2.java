// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class ArrayDeque2 {
    public ArrayDeque2(int a0) {}
    public ArrayDeque2() {}
}
