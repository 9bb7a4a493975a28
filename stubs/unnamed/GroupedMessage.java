// Stand-in for the renamed library message that NestedTreeCache files: only its group and message ids.
package unnamed;

public class GroupedMessage {
    public int groupId;
    public int messageId;
}
