package unnamed;

public interface RequestHandler {
    // Wrapper also takes this name, for a role of its own, and answers neither request.
    default boolean shouldHandle(RequestTarget target, RequestSpec spec) {
        return false;
    }

    default PendingResult handle(RequestTarget target, RequestSpec spec) {
        return null;
    }
}
