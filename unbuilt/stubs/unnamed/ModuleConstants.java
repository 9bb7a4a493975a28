// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ModuleConstants {
    public static Object defaultAccount;
    public static java.util.regex.Pattern modulePattern;
    public static ModuleConstants.ReservedModules reservedModules;
    public static class ReservedModules {
        public boolean contains(String a0) { return false; }
    }
}
