// Stand-in for kotlinx.coroutines' MutexImpl under its renamed name: hands on to kotlinx.coroutines.sync.Mutex.
// Kotlin, because Java cannot implement the suspending members of Mutex.
package unnamed

import kotlinx.coroutines.sync.Mutex

class ReentrantMutex : Mutex by Mutex()
