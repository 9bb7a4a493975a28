// Stand-in for the renamed library receiver that DelayedCallRunnable calls.
package unnamed;

public interface FlagReceiver {
    void receive(boolean flag, long value);
}
