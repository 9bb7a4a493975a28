// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class AuthInterceptorAdapter implements FutureTransform {
    public AuthInterceptorAdapter(ResultMapper a0, int a1) {}
    public AuthInterceptorAdapter() {}
}
