// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class BundleReader {
    public static int getInt(String a0, android.os.Bundle a1) { return 0; }
}
