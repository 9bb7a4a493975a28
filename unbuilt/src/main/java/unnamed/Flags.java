package unnamed;

/** Static flags that a screen sets before leaving for a system picker, so the activity can tell
 * which picker result is pending. */
public final class Flags {
    public static boolean imagePickerOpen;
    public static boolean documentPickerOpen;

    private Flags() {
    }
}
