package unnamed

/** Told when a sign-in tried without asking the user did not complete. */
interface SilentSignInCallback {
    fun onFailure()
}
