// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder.
package unnamed;

public class PlatformCheck {
    public static boolean isSupported() { return false; }
}
