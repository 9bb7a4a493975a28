/*
 * Wraps a MediaTimeline so that each window and period it fills is flagged as a placeholder. The
 * wrapped timeline fills the object first, and then isPlaceholder is set to true.
 */
package unnamed;

public final class PlaceholderTimeline extends DelegatingTimeline {
    public PlaceholderTimeline(MediaTimeline source) {
        super(source);
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        timeline.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        timeline.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }
}
