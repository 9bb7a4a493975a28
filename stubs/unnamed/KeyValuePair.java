// Stand-in for Tink (Google crypto library) internals, used only by a library role of IpcClient.
package unnamed;

public class KeyValuePair {
}
