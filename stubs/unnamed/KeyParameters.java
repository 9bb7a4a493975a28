// Stand-in for Tink (Google crypto library) internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class KeyParameters {
}
