// Stand-in for gRPC and Play services client internals, used only by a library role of AsyncFunctionWrapper, CursorRowConsumer, GrpcCallProvider.
package unnamed;

public class ResultMapper {
}
