// Stand-in for the transaction block that Room's internalPerform hands to Transactor.withTransaction, under its
// renamed name; only ConditionalRunLambda (an orphan) uses it. The plainest form: it holds the action.
package unnamed

class e10(@JvmField val completion: Any?, @JvmField val action: (Any?) -> Any?)
