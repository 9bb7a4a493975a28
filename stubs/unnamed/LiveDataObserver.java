// Stand-in for the LiveData observer lambda (renamed library internal): hands each value on to the
// callback.
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final Function1 callback;
    public final byte kind;

    public LiveDataObserver(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
