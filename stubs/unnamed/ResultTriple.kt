// Stand-in for AndroidX DataStore's Data state (value, its hash code, version) under a renamed name; only
// the DataStore orphans (CounterEmitter, ListenerBroadcastTask, InitializeAllCoroutine) use it.
package unnamed

class ResultTriple(@JvmField val value: Any?, @JvmField val hashCode: Int, @JvmField val version: Int)
