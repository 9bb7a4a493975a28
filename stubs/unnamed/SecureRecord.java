// Stand-in for Tink (Google crypto library) internals, used only by a library role of MultiHandler.
package unnamed;

public class SecureRecord {
}
