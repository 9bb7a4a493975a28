package unnamed;

import java.util.Map;

/** Small helpers of the drawings screen: toolbar registration and path joining. */
public final class MessageSchema2 {
    private MessageSchema2() {
    }

    /** The same as MenuItems.register. */
    public static void addItem(int id, int icon, int title, Map items, Object key) {
        MenuItems.register(id, icon, title, items, key);
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    /** The position of an enum constant, as a switch over the constant reads it. */
    public static int z(Object value) {
        return ((Enum) value).ordinal();
    }
}
