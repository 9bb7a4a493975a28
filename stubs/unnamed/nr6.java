// Stand-in for kotlinx.coroutines' BuildersKt.launch under a renamed name, handed on to CoroutineLauncher (which hands on to kotlinx.coroutines).
package unnamed;

public class nr6 {
    public static kotlinx.coroutines.Job h(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) { return CoroutineLauncher.launch(scope, context, block, mask); }
}
