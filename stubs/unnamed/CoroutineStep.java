// Stand-in for kotlin.coroutines.Continuation under another renamed name (the completion that TempFileCopyJob
// passes around): extends it, by way of Continuation2.
package unnamed;

public interface CoroutineStep extends Continuation2 {
}
