// Stand-in for Kotlin's Continuation (renamed stdlib interface): hands on to kotlin.coroutines.Continuation.
package unnamed;

public interface mw extends kotlin.coroutines.Continuation<Object> {
}
