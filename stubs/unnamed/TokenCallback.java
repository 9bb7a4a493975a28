// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler, TypedHolder2.
package unnamed;

public interface TokenCallback {
    default void onToken(TokenResponse a0) { }
}
