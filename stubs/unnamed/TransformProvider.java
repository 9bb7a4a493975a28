// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class TransformProvider {
    public TransformList getTransforms() { return null; }
}
