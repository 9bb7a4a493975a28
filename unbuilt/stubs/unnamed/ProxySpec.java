// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProxySpec {
    public java.net.InetSocketAddress address;
    public Object target;
    public Object user;
    public Object password;
}
