// Stand-in for a library internal used only by a library role of RemoteResult.
package unnamed;

public class RemoteDetails {
}
