// Stand-in for AndroidX DataStore's InitializerApi implementation that ListenerBroadcastTask hands to each init
// task; the plainest form: it holds what it is given.
package unnamed

class Broadcaster(@JvmField val mutex: Any?, @JvmField val guard: Any?, @JvmField val handle: Any?, @JvmField val owner: Any?)
