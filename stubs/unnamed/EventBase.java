// Stand-in for the renamed logging library event base of LogEvent (no member of it is used).
package unnamed;

public abstract class EventBase {
}
