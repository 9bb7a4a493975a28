// Stand-in for Tink and ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class ResultResultContinuationPlaceholder {
    public static long STATE_OFFSET;
    public static long DECISION_OFFSET;
    public ResultResultContinuationPlaceholder(int a0, Continuation2 a1) {}
    public ResultResultContinuationPlaceholder() {}
    public void detach() { }
}
