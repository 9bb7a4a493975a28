/*
 * Runs action directly unless checkFirst; otherwise runs it via scope.d in DEFERRED or IMMEDIATE
 * mode.
 */
package unnamed

suspend fun ConditionalRunLambda(scope: mv2, checkFirst: Boolean, deferred: Boolean, source: ConnectionHolder, action: (Any?) -> Any?): Any? {
    if (!checkFirst) return action.invoke((scope as w62).c())
    val lockMode = if (deferred) lv2.DEFERRED else lv2.IMMEDIATE
    if (!deferred && !scope.b()) source.i().b.q()
    val result = scope.d(lockMode, e10(null, action))
    // Deferred runs skip the follow-up call on source.
    if (deferred) return result
    if (!scope.b()) { val i = source.i(); i.b.h(i.e, i.f) }
    return result
}
