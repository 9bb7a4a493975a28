// Stand-in for AndroidX lifecycle's MutableLiveData (renamed library class); hands on to it.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class LiveValue extends MutableLiveData {
    public LiveValue() {
    }

    public LiveValue(Object value) {
        super(value);
    }

    /** Sets the value from any thread; observers get it on the main thread. */
    public void post(Object value) {
        postValue(value);
    }
}
