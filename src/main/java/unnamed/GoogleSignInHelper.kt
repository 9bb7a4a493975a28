package unnamed

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth

/**
 * Signs in with a Google account through Credential Manager. The credential is handed on to the
 * Firebase Google sign-in; a sign-in that fails is reported to the callback.
 */
class GoogleSignInHelper(@JvmField val activity: Activity) {
    @JvmField
    val credentialManager: Any = CredentialManager.create(activity)

    fun handleCredential(credential: Any?, callback: Any?) {
        if (FirebaseAuth.getInstance().signInWithGoogle().isSuccessful) return
        when (callback) {
            is SignInCallback -> callback.onFailure()
            is SilentSignInCallback -> callback.onFailure()
        }
    }
}
