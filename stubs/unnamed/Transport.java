// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Transport {
    public ProxySpec proxy;
    public java.net.Socket socket;
    public Transport.SocketFactory socketFactory;
    public java.net.InetSocketAddress address;
    public javax.net.ssl.SSLSocketFactory sslSocketFactory;
    public javax.net.ssl.HostnameVerifier hostnameVerifier;
    public String host;
    public Object sslOptions;
    public javax.net.ssl.SSLSession sslSession;
    public TransportAttributes attributes;
    public Object eventLoop;
    public ReaderRunnable reader;
    public Object lock;
    public Object connectedSocket;
    public static class SocketFactory {
        public java.net.Socket createSocket(java.net.InetAddress a0, int a1) { return null; }
    }
    public Object getSslSpec() { return null; }
    public void fail(Exception a0) { }
    public java.net.Socket createProxiedSocket(Object a0, java.net.InetSocketAddress a1, Object a2, Object a3) { return null; }
    public void abort(int a0, Object a1, Object a2) { }
}
