// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: BackgroundTask.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Completer {
    public Object state;
    public void complete(Object a0) { }
    public void completeExceptionally(Throwable a0) { }
}
