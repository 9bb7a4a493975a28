// Stand-in for the renamed library clock that ClockProvider picks: mode 0 for nanoseconds, 1 for milliseconds.
package unnamed;

public final class RealtimeClock implements Clock {
    public final byte mode;

    public RealtimeClock(byte mode) {
        this.mode = mode;
    }
}
