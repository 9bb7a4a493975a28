package unnamed;

/** Asks the user for a permission; the activity is the screen that asks. */
public class PermissionPrompt {
    public final Object activity;

    public PermissionPrompt(Object activity) {
        this.activity = activity;
    }
}
