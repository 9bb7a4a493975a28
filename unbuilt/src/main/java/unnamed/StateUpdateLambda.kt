package unnamed

internal suspend fun StateUpdateLambda(mode: Int, state: vo1?, block: suspend (Any?) -> Any?): vo1 {
    return when (mode) {
        0 -> {
            // Mode 0 trusts the block to return a vo1; a different type throws ClassCastException.
            val result = block(state) as vo1
            result.b.a.set(true)
            result
        }
        else -> {
            // Requires non-null state; the block works on a fresh map copy, not the original.
            val copy = vo1(state!!.a().toMutableMap<Any?, Any?>(), false)
            block(copy)
            copy
        }
    }
}
