// Stand-in for the renamed library entry that SlotBuffer keeps in an array (no member of it is used).
package unnamed;

public class SlotEntry {
}
