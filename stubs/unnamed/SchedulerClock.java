// Stand-in for the renamed transport library clock that SchedulerConfig reads.
package unnamed;

public interface SchedulerClock {
    long currentTime();
}
