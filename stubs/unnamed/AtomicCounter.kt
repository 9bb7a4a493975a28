// Stand-in for an AndroidX DataStore internal (its single-writer actor) that only TaskContinuation tag 2
// uses; the plainest form that lets that code compile.
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class AtomicCounter {
    @JvmField val value = AtomicInteger()
}
