// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of DateTimeConversion, IpcClient.
package unnamed;

public class Formatter {
    public Object output;
}
