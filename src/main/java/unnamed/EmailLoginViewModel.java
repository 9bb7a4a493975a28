package unnamed;

/** Receives what a sign-in dialog ends with: the signed-in user, or the id of the button pressed. */
public interface EmailLoginViewModel {
    void onResult(Object result);
}
