// Stand-in for Tink's elliptic-curve point format enum under a renamed name; the plainest form that compiles.
package unnamed;

public enum PointFormat {
    UNCOMPRESSED, COMPRESSED, DO_NOT_USE_CRUNCHY_UNCOMPRESSED
}
