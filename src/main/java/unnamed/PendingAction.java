package unnamed;

/** An action put off until the user answers; invoke runs it. */
public interface PendingAction {
    void invoke();
}
