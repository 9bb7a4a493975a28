/*
 * Holds a clock and per-priority config values and turns them into a retry delay; equality and
 * hashing cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final SchedulerClock clock;
    public final HashMap values;

    public SchedulerConfig(SchedulerClock clock, HashMap hashMap) {
        this.clock = clock;
        this.values = hashMap;
    }

    // exponential backoff, capped by the maximum delay configured for the priority
    public final long computeDelay(Priority priority, long timestamp, int attempt) {
        // The computed delay is raised to at least timeLeft, the span from now until timestamp,
        // and then capped at maxDelay, so maxDelay wins when timeLeft exceeds it.
        long timeLeft = timestamp - this.clock.currentTime();
        // values must hold a ConfigValue for every priority passed in; a missing one throws
        // NullPointerException on the next line.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long baseDelay = configValue.delay;
        int attempts = attempt - 1;
        long base = 2;
        if (baseDelay > 1) {
            base = baseDelay;
        }
        // Example: on the first attempt attempts is 0, log(0) is negative infinity, the ratio is
        // -0.0 and the factor stays 1, so the delay is just baseDelay before the timeLeft and
        // maxDelay bounds apply.
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * attempts));
        return Math.min(Math.max((long) (baseDelay * Math.pow(3.0d, attempts) * max), timeLeft), configValue.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
