// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class AccountLookupCallback {
    public AccountLookupCallback(Object handler, Object callback, String providerId, String email, Boolean isNewUser, Object credential, Object holder, Object token) {}
}
