// Stand-in for Credential Manager (Google sign-in, outside code that no registry serves). It offers no
// credential of its own: the Google account is the one FirebaseAuth's Google sign-in finds on this machine.
package unnamed

class CredentialRequest(@JvmField val options: List<Any?>)
