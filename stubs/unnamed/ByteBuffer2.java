// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient.
package unnamed;

public class ByteBuffer2 {
    public ByteBuffer2.Data data;
    public static class Data {
        public int length;
    }
}
