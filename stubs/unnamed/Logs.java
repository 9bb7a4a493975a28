// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider, MiscUtils.
package unnamed;

public class Logs {
    public static void warning(String a0) { }
    public static void logError(String message) { }
}
