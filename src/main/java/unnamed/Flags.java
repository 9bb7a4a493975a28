package unnamed;

/**
 * Static flags that a screen sets before leaving for another app (a system picker, a share sheet):
 * resumeEnabled false and externalActivityLaunched true tell the activity, when it comes back, that
 * the user only went out to that app.
 */
public final class Flags {
    public static boolean resumeEnabled = true;
    public static boolean externalActivityLaunched;

    private Flags() {
    }
}
