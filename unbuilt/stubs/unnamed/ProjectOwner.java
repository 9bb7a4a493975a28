// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProjectOwner {
    public Object execute(ResumableCall a0) { return null; }
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> downstreamFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final Actor actor = new Actor();
    public Object onCompletion(Object continuation) { return null; }

    public static final class Actor {
        public Object messageQueue, remainingMessages, scope;
    }
}
