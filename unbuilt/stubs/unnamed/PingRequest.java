// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class PingRequest {
    public PingRequest(android.content.Context a0, String a1, String a2, Object a3) {}
    public PingRequest() {}
    public void execute() { }
}
