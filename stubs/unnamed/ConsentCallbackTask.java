// Stand-in for a piece of the UMP consent SDK (user messaging platform) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ConsentCallbackTask implements Runnable {
    public ConsentCallbackTask(ConsentCallback a0, ConsentException a1, byte a2) {}
    public ConsentCallbackTask() {}
    @Override public void run() { }
}
