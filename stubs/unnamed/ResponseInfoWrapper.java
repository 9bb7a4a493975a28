// Stand-in for gRPC and Play services client internals, used only by a library role of ResponseInfoParcel.
package unnamed;

public class ResponseInfoWrapper {
    public ResponseInfoWrapper(ResponseInfoInterface a0) {}
    public ResponseInfoWrapper() {}
}
