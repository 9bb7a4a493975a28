// Stand-in for Kotlin's Function2 (renamed stdlib interface): hands on to kotlin.jvm.functions.Function2.
package unnamed;

public interface lq0 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
