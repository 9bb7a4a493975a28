// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth). It signs users in on
// this machine only: email accounts registered here live for the life of the process, and the Google
// account is the one named by the system property "auth.google.email" (no account when unset).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AuthUser;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();

    /** The signed-in user, or null. */
    public AuthUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public AuthUser getCurrentUser() {
        return f;
    }

    /**
     * Checks only accounts created in this process and resolves to the user, unlike Firebase,
     * which checks its server and resolves to an AuthResult.
     */
    public Task<AuthUser> signInWithEmailAndPassword(String email, String password) {
        String known;
        synchronized (passwords) {
            known = passwords.get(email);
        }
        if (known == null || !known.equals(password)) {
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        f = userFor(email, null);
        return Tasks.forResult(f);
    }

    public Task<AuthUser> createUserWithEmailAndPassword(String email, String password) {
        synchronized (passwords) {
            if (passwords.containsKey(email)) {
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            }
            passwords.put(email, password);
        }
        f = userFor(email, null);
        return Tasks.forResult(f);
    }

    /**
     * Sends no email in this stub; it only checks that the address was registered here.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (passwords) {
            if (!passwords.containsKey(email)) {
                return Tasks.forException(new Exception("There is no user with this email."));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<AuthUser> signInWithGoogle() {
        String email = System.getProperty("auth.google.email");
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new Exception("No Google account on this machine."));
        }
        f = userFor(email, System.getProperty("auth.google.name"));
        return Tasks.forResult(f);
    }

    public void signOut() {
        f = null;
    }

    private static AuthUser userFor(String email, String displayName) {
        // The uid comes from the email itself, not from a server.
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        return new AuthUser(uid, email, displayName, null);
    }
}
