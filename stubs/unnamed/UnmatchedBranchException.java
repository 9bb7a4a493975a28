// Stand-in for kotlin.NoWhenBranchMatchedException under a renamed name.
package unnamed;

public class UnmatchedBranchException extends RuntimeException {
}
