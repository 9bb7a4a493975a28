// Stand-in for the Credential Manager cancellation hook (the handler given to invokeOnCancellation), which no Maven
// registry serves: when the waiting coroutine is cancelled, it cancels the CancellationSignal handed to the provider.
package unnamed;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SignalCanceller implements Function1<Throwable, Unit> {
    public final CancellationSignal signal;
    public final int kind;

    public SignalCanceller(CancellationSignal signal, int kind) {
        this.signal = signal;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        signal.cancel();
        return Unit.INSTANCE;
    }
}
