// Stand-in for an emoji-font loading library internal that only DispatchTask kind 5 uses; the
// plainest form that lets that code compile (no font provider is found).
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public class FontLoader implements MetadataLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
}
