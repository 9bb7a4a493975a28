// Stand-in for an emoji-font loading library internal that only DispatchTask kind 5 uses; the
// plainest form that lets that code compile (no font provider is found).
package unnamed;

public class EmojiConfig {
    public Object loader;
}
