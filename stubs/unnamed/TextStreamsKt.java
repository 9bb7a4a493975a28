// Stand-in for an emoji-font loading library internal that only DispatchTask kind 5 uses; the
// plainest form that lets that code compile (no font provider is found).
package unnamed;

import android.content.Context;

public final class TextStreamsKt {
    private TextStreamsKt() {
    }

    public static EmojiConfig createConfig(Context context) {
        return null;
    }
}
