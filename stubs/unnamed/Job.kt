// Stand-in for kotlinx.coroutines.Job under its renamed name: the same type, so Job and its context
// key resolve to the served kotlinx-coroutines ones.
package unnamed

typealias Job = kotlinx.coroutines.Job
