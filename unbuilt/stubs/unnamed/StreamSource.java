// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface StreamSource {
    default long open(StreamSpec a0) throws java.io.IOException { return 0L; }
    default android.net.Uri getUri() { return null; }
    default int read(byte[] a0, int a1, int a2) throws java.io.IOException { return 0; }
    default void addListener(TransferObserver a0) { }
    default void close() throws java.io.IOException { }
    default java.util.Map getHeaders() { return null; }
    static void registerDefaultInstance(Class a0, ProtoMessage a1) { }
}
