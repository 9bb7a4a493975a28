/*
 * Load-balancer provider for the round_robin policy. newLoadBalancer wraps the given DbUtils in a
 * RoundRobinLoadBalancer, and parseConfig ignores its map, always returning a ConfigResult with
 * "no service config".
 */
package unnamed;

import java.util.Map;

public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int PRIORITY;

    static {
        PRIORITY = 0;
    }

    @Override
    public final String getPolicyName() {
        return "round_robin";
    }

    @Override
    public final LoadBalancer newLoadBalancer(DbUtils dbUtils) {
        return new RoundRobinLoadBalancer(dbUtils);
    }

    @Override
    public final ConfigResult parseConfig(Map map) {
        return new ConfigResult("no service config");
    }
}
