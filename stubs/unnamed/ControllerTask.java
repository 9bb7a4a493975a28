// Stand-in for Credential Manager (play-services sign-in) internals: outside code that no registry
// serves. It signs nobody in.
package unnamed;

public class ControllerTask implements Runnable {
    public ControllerTask(SignInController controller, int kind) {
    }

    @Override
    public void run() {
    }
}
