package unnamed;

/** What the coin screens show of a signed-in user. */
public final class SessionEvent {
    public final String uid;
    public final String email;
    public final String displayName;
    public final String photoUrl;

    public SessionEvent(String uid, String email, String displayName, String photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }
}
