// Stand-in for gRPC and Play services client internals, used only by a library role of ServiceFactory.
package unnamed;

public class ServiceParams {
}
