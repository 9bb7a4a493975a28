package unnamed

/** Told when a sign-in started by the user did not complete. */
interface SignInCallback {
    fun onFailure()
}
