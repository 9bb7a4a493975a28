// Stand-in for kotlinx-coroutines / DataStore internals, used only by a library role of SuspendWorker.
package unnamed;

public class PreferenceSnapshot {
    public java.util.Map asMap() { return java.util.Collections.emptyMap(); }
}
