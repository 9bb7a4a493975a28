// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class TransformList {
    public boolean isEmpty() { return false; }
    public Object iterator() { return null; }
}
