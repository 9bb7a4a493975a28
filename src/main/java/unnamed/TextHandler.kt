package unnamed

/** Gets a piece of text (or null) to act on. */
interface TextHandler {
    suspend fun handle(text: String?)
}
