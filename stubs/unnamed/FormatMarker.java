// Stand-in for the renamed media library interface that FormatSpec implements (no member of it is used).
package unnamed;

public interface FormatMarker {
}
