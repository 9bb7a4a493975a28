// Stand-in for the renamed library holder of a FlagReceiver that DelayedCallRunnable calls through.
package unnamed;

public class ReceiverHolder {
    public FlagReceiver receiver;
}
