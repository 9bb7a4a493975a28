// Stand-in for kotlin.sequences.SequenceScope under its renamed name: the same type.
package unnamed

typealias YieldScope = SequenceScope<Any?>
