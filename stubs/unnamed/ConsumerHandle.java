// Stand-in for a library internal used only by a library role of FragmentCallbacksHelper.
package unnamed;

public class ConsumerHandle {
}
