// Stand-in for a library internal used only by a library role of FragmentCallback2.
package unnamed;

public class ColorPickerTask {
}
