// Stand-in for the renamed library timer held by RetryState (no member of it is used).
package unnamed;

public class ScheduledCallback {
}
