// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ModuleConstants {
    public static Object defaultAccount;
    public static java.util.regex.Pattern modulePattern;
    public static ModuleConstants.ReservedModules reservedModules;
    public static class ReservedModules {
        public boolean contains(String a0) { return false; }
    }
}
