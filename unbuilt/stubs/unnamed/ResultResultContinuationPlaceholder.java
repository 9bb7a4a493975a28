// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ResultResultContinuationPlaceholder {
    public static long STATE_OFFSET;
    public static long DECISION_OFFSET;
    public ResultResultContinuationPlaceholder(int a0, Continuation2 a1) {}
    public ResultResultContinuationPlaceholder() {}
    public void detach() { }
}
