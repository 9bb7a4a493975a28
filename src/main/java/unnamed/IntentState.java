package unnamed;

/** App-wide flags about intents the app waits on or has yet to handle. */
public final class IntentState {
    public static boolean pendingDeepLink;
    public static boolean waitingForResult;
    public static boolean launchRequested;

    private IntentState() {
    }
}
