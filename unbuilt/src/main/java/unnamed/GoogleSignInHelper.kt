package unnamed

import android.app.Activity

/**
 * Signs in with a Google account through Credential Manager. A Google ID credential would be
 * handed on to the account sign-in; the sign-in services are stand-ins here, so any credential
 * ends as a failed sign-in for the callback.
 */
class GoogleSignInHelper(@JvmField val activity: Activity) {
    @JvmField
    val credentialManager: Any = CredentialManager.create(activity)

    fun handleCredential(credential: Any?, callback: Any?) {
        when (callback) {
            is SignInCallback -> callback.onFailure()
            is SilentSignInCallback -> callback.onFailure()
        }
    }
}
