// Stand-in for Credential Manager (Google sign-in, outside code that no registry serves). It has no
// account to offer: getCredential always fails, so nobody is signed in.
package unnamed

import android.content.Context

class CredentialManager {
    suspend fun getCredential(context: Context, request: CredentialRequest): Response {
        throw CredentialException("No credentials available")
    }

    class Response(@JvmField val credential: Any?)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager()
    }
}
