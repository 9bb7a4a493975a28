// Stand-in for a library internal used only by a library role of WrappedValue.
package unnamed;

public class WrappedSource {
}
