// Stand-in for Firebase Auth internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class Credentials {
    public static Object empty() { return null; }
}
