// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SslSockets {
    public static javax.net.ssl.SSLSocket wrap(javax.net.ssl.SSLSocketFactory a0, javax.net.ssl.HostnameVerifier a1, java.net.Socket a2, String a3, Object a4, Object a5) { return null; }
}
