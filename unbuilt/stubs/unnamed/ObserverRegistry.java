// Stand-in for androidx.lifecycle.MutableLiveData under a renamed name.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObserverRegistry<T> extends MutableLiveData<T> {
    public ObserverRegistry() {
        super();
    }

    public ObserverRegistry(T value) {
        super(value);
    }
}
