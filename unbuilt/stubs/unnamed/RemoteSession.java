// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RemoteSession {
    public Object getConditional(String a0, String a1, ConditionalOptions a2) { return null; }
}
