// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

import java.util.function.Function;

public class ChannelComparators {
    public static final Function<String, String> BY_VALUE = value -> value;
}
