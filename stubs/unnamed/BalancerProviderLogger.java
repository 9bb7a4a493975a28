// Stand-in for gRPC and Play services client internals, used only by a library role of FragmentCallbacksHelper.
package unnamed;

public class BalancerProviderLogger {
    public static java.util.logging.Logger logger;
}
