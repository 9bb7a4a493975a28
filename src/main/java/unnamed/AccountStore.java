package unnamed;

/** Tells which user is signed in; null when nobody is. */
public interface AccountStore {
    String userId();
}
