// Stand-in for gRPC and Play services client internals, used only by a library role of ResponseInfoParcel.
package unnamed;

public class ResponseInfoProxy implements ResponseInfoInterface {
    public ResponseInfoProxy(android.os.IBinder a0) {}
    public ResponseInfoProxy() {}
}
