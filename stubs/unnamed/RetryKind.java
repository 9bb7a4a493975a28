// Stand-in for the renamed library retry kind held by RetryState (no member of it is used).
package unnamed;

public class RetryKind {
}
