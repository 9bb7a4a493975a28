// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ResultFuture {
    public boolean isDone() { return false; }
    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException { return null; }
    public void set(LoadedAdapter a0) { }
    public void setException(AdLoadException a0) { }
}
