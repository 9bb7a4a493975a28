// Stand-in for an event-transport library internal that only the transport role of DispatchTask uses;
// the plainest form that lets that code compile.
package unnamed;

public class BackendImpl implements TransportBackend {
    public EventPayload decorate(EventPayload payload) {
        return payload;
    }
}
