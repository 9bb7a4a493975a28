// Stand-in for a library internal used only by a library role of FragmentAction.
package unnamed;

public class ImageItem {
}
