/*
 * Mode 0 returns block's result marked frozen; other modes let block edit a copy of state instead.
 */
package unnamed

internal suspend fun StateUpdateLambda(mode: Int, state: MutablePrefs?, block: suspend (Any?) -> Any?): MutablePrefs {
    return when (mode) {
        0 -> {
            val result = block(state) as MutablePrefs
            result.frozen = true
            result
        }
        else -> {
            // Throws on null state; block edits a new map, not state's.
            val copy = MutablePrefs(state!!.asMap().toMutableMap(), false)
            block(copy)
            copy
        }
    }
}
