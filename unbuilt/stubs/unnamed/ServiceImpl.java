// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceImpl {
    public ServiceImpl(android.content.Context a0, ServiceConfig a1, ServiceOptions a2, ServiceClient a3) {}
    public ServiceImpl() {}
}
