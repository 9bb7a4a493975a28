// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StreamSource {
    public StreamSource(TransportState a0) {}
    public StreamSource() {}
    public long open(StreamSpec a0) throws StreamOpenException { return 0L; }
    public android.net.Uri getUri() { return null; }
    public int read(byte[] a0, int a1, int a2) throws java.io.IOException { return 0; }
    public void addListener(TransferObserver a0) { }
    public void close() throws StreamCloseException { }
    public java.util.Map getHeaders() { return null; }
    public static void registerDefaultInstance(Class a0, StreamSource a1) { }
    public Object createBuilder() { return null; }
    public Object dynamicMethod(int a0) { return null; }
    public Object dynamicMethod(int a0, ProtoMessage a1) { return null; }
    public int getSerializedSize(Object a0) { return 0; }
    public void writeTo(ProtoOutputStream a0) throws java.io.IOException { }
    public static Object parseMessage(ProtoMessage a0, ByteData a1, ExtensionLookup a2) { return null; }
}
