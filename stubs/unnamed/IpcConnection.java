// Stand-in for the Firebase messaging IPC client's connection to the messaging service, which the decompile merged
// into the name of the ads RequestQueue; only the library role of IpcClient uses it. It queues nothing.
package unnamed;

public class IpcConnection {
    public IpcConnection(IpcClient client) {
    }

    public boolean add(TaskRequest request) {
        return false;
    }
}
