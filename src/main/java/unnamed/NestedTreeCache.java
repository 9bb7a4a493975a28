/*
 * Groups messages by groupId. Each group is a TreeMap keyed by messageId, so its messages iterate
 * in ascending id order: ids 9 then 2 in group 5 iterate as 2, 9.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

public final class NestedTreeCache {

    public final LinkedHashMap buckets;

    /**
     * Mode 1 keeps groups in insertion order. Any other mode uses access order, so each get in put
     * moves that group to the end.
     */
    public NestedTreeCache(int mode) {
        switch (mode) {
            case 1:
                this.buckets = new LinkedHashMap();
                break;

            default: {
                float loadFactor = 0.75f;
                boolean accessOrder = true;
                this.buckets = new LinkedHashMap<Integer, Object>
                        (0, loadFactor, accessOrder);
                break;
            }
        }
    }

    public void put(GroupedMessage message) {
        // Fails with NullPointerException on a null message.
        message.getClass();

        int groupId = message.groupId;

        Integer key = Integer.valueOf(groupId);
        LinkedHashMap groups = this.buckets;

        Object value = groups.get(key);
        boolean hasNoValue = value == null;
        if (hasNoValue) {
            TreeMap fresh = new TreeMap();
            groups.put(key, fresh);
            value = fresh;
        }

        TreeMap ordered = (TreeMap) value;

        boolean hasMessage = ordered.containsKey(message.messageId);
        if (hasMessage) {
            Object existing = ordered.get(message.messageId);
            Objects.toString(existing);
            message.toString();
        }
        // A repeated messageId replaces the stored message; the toString calls above do not change
        // the map.
        int messageId = message.messageId;
        ordered.put(messageId, message);
    }
}
