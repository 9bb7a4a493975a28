// Stand-in for the renamed protocol buffers config value that Utf8Support reads; the plainest form: unset.
package unnamed;

public abstract class ConfigFlags {
    public static int value;
}
