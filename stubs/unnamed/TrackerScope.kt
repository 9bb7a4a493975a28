// Stand-in for a Room internal that only a Room role of CoroutineBlock uses; the plainest form that
// lets that code compile.
package unnamed

class TrackerScope
