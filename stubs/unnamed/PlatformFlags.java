// Stand-in for the renamed protocol buffers platform flags that Utf8Support reads; the plainest form: both unset.
package unnamed;

public abstract class PlatformFlags {
    public static boolean available;
    public static boolean enabled;
}
