// Stand-in for gRPC and Play services client internals, used only by a library role of ServiceFactory.
package unnamed;

public class ServiceImpl {
    public ServiceImpl(android.content.Context a0, ServiceConfig a1, ServiceOptions a2, ServiceClient a3) {}
    public ServiceImpl() {}
}
