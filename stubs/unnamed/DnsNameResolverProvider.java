// Stand-in for gRPC and Play services client internals, used only by a library role of FragmentCallbacksHelper.
package unnamed;

public class DnsNameResolverProvider {
    public static boolean initFlag;
}
