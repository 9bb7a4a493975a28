// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProjectOwner {
    public Object execute(Object a0) { return null; }
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> downstreamFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final Actor actor = new Actor();
    public Object onCompletion(Object continuation) { return null; }
    public Object onStart(Object continuation) { return null; }

    public static final class Actor {
        public Object messageQueue, remainingMessages, scope;
    }

    /** The DataStore role of the merged class (CounterEmitter, ListenerBroadcastTask): no stored data, no events. */
    public final VersionCounter versions = new VersionCounter();
    public final Events events = new Events();

    public VersionCounter getCounterSource() { return versions; }

    public VersionCounter count() { return versions; }

    public ValueBox lock(boolean requireLock) { return new ValueBox(null); }

    public static final class Events {
        public void dispatch(Object event) { }
    }
}
