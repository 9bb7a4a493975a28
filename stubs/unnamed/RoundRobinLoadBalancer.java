// Stand-in for gRPC and Play services client internals, used only by a library role of FragmentCallbacksHelper, RoundRobinProvider.
package unnamed;

public class RoundRobinLoadBalancer {
    public static int initValue;
}
