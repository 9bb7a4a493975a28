// Stand-in for AndroidX lifecycle's ViewModelStore (renamed library class); hands on to it.
package unnamed;

import androidx.lifecycle.ViewModelStore;

public final class ModelStore {
    public final ViewModelStore store;

    public ModelStore(ViewModelStore store) {
        this.store = store;
    }
}
