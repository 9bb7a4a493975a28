// Stand-in for the in-app review library's logger (Play Core, not served by a registry): only its constructor is used.
package unnamed;

public class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(int level, String tag) {
        this.tag = tag;
    }
}
