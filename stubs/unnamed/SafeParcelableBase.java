// Stand-in for Play services SafeParcel internals, used only by a library role of ResponseInfoParcel.
package unnamed;

public class SafeParcelableBase extends AbstractSafeParcelable {
}
