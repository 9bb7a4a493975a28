// Stand-in for Tink and ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class BroadcastHelper {
}
