// Stand-in for androidx.lifecycle.ViewModelStoreOwner under its renamed name, as the library role of
// DispatchAction kind 16 uses it.
package unnamed;

public interface StoreOwner {
}
