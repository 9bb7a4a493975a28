// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

import java.util.Random;

/** The settings of an exponential retry backoff (gRPC ExponentialBackoffPolicy). */
public class RetryBackoff {
    public Random random;
    public long maxBackoffNanos;
    public double multiplier;
    public double jitter;
    public long initialBackoffNanos;
}
