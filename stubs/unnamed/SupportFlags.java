// Stand-in for the renamed media library capability check that ComparableFlags calls: the low three bits say handled (4), or exceeds capabilities (3).
package unnamed;

public abstract class SupportFlags {
    public static boolean isSupported(int supportFlags, boolean allowExceedsCapabilities) {
        int support = supportFlags & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }
}
