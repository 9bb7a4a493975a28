// Stand-in for androidx.lifecycle.MutableLiveData under a renamed name; register stands for a library registry
// that TypedHolder2 reaches under the same name.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObserverRegistry<T> extends MutableLiveData<T> {
    // The registry role of TypedHolder2's default kind (a library internal): nothing is kept.
    public void register(Object a0) { }

    public ObserverRegistry() {
        super();
    }

    public ObserverRegistry(T value) {
        super(value);
    }
}
