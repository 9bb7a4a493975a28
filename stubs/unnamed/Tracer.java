// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class Tracer {
    public static void log(int a0, String a1, String a2) { }
}
