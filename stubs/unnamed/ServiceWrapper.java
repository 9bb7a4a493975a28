// Stand-in for gRPC and Play services client internals, used only by a library role of ServiceFactory.
package unnamed;

public class ServiceWrapper {
    public ServiceWrapper(android.content.Context a0, ServiceConfig a1, Object a2, Object a3) {}
    public ServiceWrapper() {}
}
