// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class CompletedState {
    public Object resumeToken;
}
