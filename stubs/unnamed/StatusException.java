// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StatusException extends RuntimeException {
    public Object status;
    public StatusException(int a0, String a1) {}
    public StatusException(Status a0) {}
    public StatusException() {}
    public Object getStatusCode() { return null; }
}
