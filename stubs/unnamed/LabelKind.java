// Stand-in for the renamed library label kind that a TimedBase holds (no member of it is used).
package unnamed;

public class LabelKind {
}
