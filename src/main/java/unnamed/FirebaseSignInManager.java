package unnamed;

import com.google.firebase.auth.FirebaseAuth;

/** Holds the app's Firebase auth and runs coin actions only for a signed-in user. */
public final class FirebaseSignInManager implements AccountStore {
    public final Object auth = FirebaseAuth.getInstance();

    public static SessionEvent toUserInfo(AuthUser user) {
        return new SessionEvent(user.uid, user.email, user.displayName, user.photoUrl);
    }

    /** Runs the action at once when a user is signed in; without one nothing runs. */
    public void runWhenReady(ClickEventListener listener) {
        if (((FirebaseAuth) auth).f != null) {
            listener.onClick(new ClickEvent());
        }
    }

    @Override
    public String userId() {
        AuthUser user = ((FirebaseAuth) auth).f;
        return user == null ? null : user.uid;
    }
}
