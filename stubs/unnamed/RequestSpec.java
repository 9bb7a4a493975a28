// Stand-in for gRPC and Play services client internals, used only by a library role of RequestHandler, RequestHandlerImpl.
package unnamed;

public class RequestSpec {
    public RequestPayload payload;
}
