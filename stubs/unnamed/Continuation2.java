// Stand-in for kotlin.coroutines.Continuation under a renamed name (the completion that the hand-decompiled
// coroutine bodies pass around): extends it.
package unnamed;

import kotlin.coroutines.Continuation;

public interface Continuation2 extends Continuation<Object> {
}
