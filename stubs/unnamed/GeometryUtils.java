// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class GeometryUtils {
    public Object data;
    public static java.security.spec.ECParameterSpec curveSpec(CurveType a0) { return null; }
    public static java.security.spec.ECPoint decodePoint(java.security.spec.EllipticCurve a0, PointFormat a1, byte[] a2) { return null; }
    public static byte[] sharedSecret(java.security.interfaces.ECPrivateKey a0, java.security.interfaces.ECPublicKey a1) { return null; }
    public static android.graphics.RectF unionBounds(java.util.ArrayList a0, boolean a1) { return null; }
}
