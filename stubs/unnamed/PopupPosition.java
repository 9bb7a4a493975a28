// Stand-in for kotlin.Triple under a renamed name (a popup x, y and height): its three values as fields.
package unnamed;

import kotlin.Triple;

public final class PopupPosition {
    public final Object first;
    public final Object second;
    public final Object third;

    public PopupPosition(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static PopupPosition of(Triple triple) {
        return new PopupPosition(triple.getFirst(), triple.getSecond(), triple.getThird());
    }
}
