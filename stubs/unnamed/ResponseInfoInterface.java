// Stand-in for gRPC and Play services client internals, used only by a library role of ResponseInfoParcel, ServiceProxy2.
package unnamed;

public interface ResponseInfoInterface {
}
