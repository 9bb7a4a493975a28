// Stand-in for Tink (Google crypto library) internals, used only by a library role of CryptoPrimitive.
package unnamed;

public class PrimitiveParams {
}
