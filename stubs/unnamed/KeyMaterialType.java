// Stand-in for Tink (Google crypto library) internals, used only by a library role of GrpcCallProvider, ObjectHolder.
package unnamed;

public class KeyMaterialType {
}
