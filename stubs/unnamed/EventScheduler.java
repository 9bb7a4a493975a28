// Stand-in for an event-transport library internal that only the transport role of DispatchTask uses;
// the plainest form that lets that code compile.
package unnamed;

import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");
    public Backends backends;
    public Guard guard;

    public interface Backends {
        TransportBackend find(String name);
    }

    public interface Guard {
        void runCritical(IndexedTask task);
    }
}
