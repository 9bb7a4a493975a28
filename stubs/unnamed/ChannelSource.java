// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface ChannelSource {
    Object receive(Object continuation);

    /** The job-state role (ChannelCollector): no state. */
    default Object currentState() {
        return null;
    }
}
