// Stand-in for the renamed library clock type that ClockProvider exposes (no member of it is used).
package unnamed;

public interface Clock {
}
