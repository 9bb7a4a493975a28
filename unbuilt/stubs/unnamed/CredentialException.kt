// Stand-in for Credential Manager (Google sign-in, outside code that no registry serves). It has no
// account to offer: getCredential always fails, so nobody is signed in.
package unnamed

open class CredentialException(message: String?) : Exception(message)
