// Stand-in for the UMP consent SDK internals, used only by a library role of AppStateHolder, BackgroundTask.
package unnamed;

public class ConsentException extends RuntimeException {
    public ConsentException(int a0, String a1) {}
    public ConsentException() {}
}
