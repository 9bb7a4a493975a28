// Stand-in for the renamed library main-thread handler callback that UiConstants builds; it handles no message.
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MainThreadCallback implements Handler.Callback {
    public final int kind;

    public MainThreadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
