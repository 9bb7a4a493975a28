package unnamed;

/** Stand-in for Firebase Auth's PlayGamesAuthCredential (no registry serves Firebase Auth). */
public class PlayGamesCredential extends Credential {
    public String authCode;
}
