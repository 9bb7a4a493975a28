// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface StreamSource {
    long open(StreamSpec a0);
    void getUri();
    int read(byte[] a0, int a1, int a2);
    void addListener(TransferObserver a0);
    void close();
    java.util.Map getHeaders();
    static void registerDefaultInstance(Class a0, ProtoMessage a1) { }
}
