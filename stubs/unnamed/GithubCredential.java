package unnamed;

/** Stand-in for Firebase Auth's GithubAuthCredential (no registry serves Firebase Auth). */
public class GithubCredential extends Credential {
    public String accessToken;
}
