// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler, ObjectHolder.
package unnamed;

public class ApiClient {
    public int minimumVersion() { return 0; }
}
