// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class LogConfig {
    public static int level;
}
