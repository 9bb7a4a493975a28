// Stand-in for Credential Manager (Google sign-in, outside code that no registry serves). It offers no
// credential of its own: the Google account is the one FirebaseAuth's Google sign-in finds on this machine.
package unnamed

import android.content.Context

class CredentialManager {
    suspend fun getCredential(context: Context, request: CredentialRequest): Response = Response(null)

    class Response(@JvmField val credential: Any?)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager()
    }
}
