// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient, TypedHolder2.
package unnamed;

public interface HttpStackFactory {
    default HttpStack createHttpStack() { return null; }
}
