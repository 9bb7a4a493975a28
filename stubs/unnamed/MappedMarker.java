// Stand-in for the renamed Kotlin marker interface that ExtendedList extends (no member of it is used).
package unnamed;

public interface MappedMarker {
}
