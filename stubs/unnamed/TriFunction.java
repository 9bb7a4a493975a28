// Stand-in for kotlin.jvm.functions.Function3 under a renamed name, raw, as a Kotlin function reference implements it.
package unnamed;

@SuppressWarnings("rawtypes")
public interface TriFunction extends kotlin.jvm.functions.Function3 {
}
