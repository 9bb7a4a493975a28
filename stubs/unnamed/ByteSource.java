// Stand-in for Firebase messaging IPC and AndroidX navigation internals, used only by a library role of IpcClient, TypedHolder2.
package unnamed;

public class ByteSource {
    public int byteAt(ByteBuffer2 a0, int a1) { return 0; }
    public ByteBuffer2 slice(ByteBuffer2 a0, int a1, int a2) { return null; }
}
