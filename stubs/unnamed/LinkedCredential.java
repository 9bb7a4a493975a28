// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class LinkedCredential {
}
