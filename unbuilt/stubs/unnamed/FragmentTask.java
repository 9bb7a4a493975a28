// Stand-in for a library internal used only by a library role of FragmentAction, MainFragmentCallback.
package unnamed;

public class FragmentTask {
}
