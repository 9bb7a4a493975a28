// Stand-in for the renamed media library listener that AudioFocusController notifies.
package unnamed;

public interface AudioFocusListener {
    void onFocusStateChanged();
}
