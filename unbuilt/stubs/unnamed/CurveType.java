// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class CurveType {
    public static CurveType CURVE25519;
    public static CurveType NIST_P256;
    public static CurveType NIST_P384;
    public static CurveType NIST_P521;
    public static CurveType UNKNOWN_CURVE;
    public static Object UNRECOGNIZED;
    public int getNumber() { return 0; }
}
