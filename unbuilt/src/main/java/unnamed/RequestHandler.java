package unnamed;

public interface RequestHandler {
    boolean shouldHandle(RequestTarget target, RequestSpec spec);

    PendingResult handle(RequestTarget target, RequestSpec spec);
}
