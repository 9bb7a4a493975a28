// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StatusException extends RuntimeException {
    public Object status;
    public StatusException(int a0, String a1) {}
    public StatusException(Status a0) {}
    public StatusException() {}
    public Object getStatusCode() { return null; }
}
