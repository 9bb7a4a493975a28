// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2, BaseMarker.
package unnamed;

public interface Marker {
}
