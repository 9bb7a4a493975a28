// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class WrappedException extends RuntimeException {
    public WrappedException(android.os.RemoteException a0, byte a1) {}
    public WrappedException() {}
}
