// Stand-in for the renamed library owner held by RetryState (no member of it is used).
package unnamed;

public class RetryOwner {
}
