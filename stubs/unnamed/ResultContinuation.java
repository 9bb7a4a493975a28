package unnamed;

/** Stand-in for the coroutines library's continuation that receives a block's result (renamed library internal). */
public abstract class ResultContinuation implements kotlin.coroutines.Continuation<Object> {
}
