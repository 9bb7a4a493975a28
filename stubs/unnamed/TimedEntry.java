// Stand-in for a library internal used only by a library role of DelayedTask.
package unnamed;

public class TimedEntry implements Runnable {
    public TimedEntry(long a0) {}
    public TimedEntry() {}
    public void run() { }
}
