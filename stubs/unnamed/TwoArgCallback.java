// Stand-in for kotlin.jvm.functions.Function2 under its renamed name: a ruler's (ruler, value) callback.
package unnamed;

public interface TwoArgCallback extends BiCallback {
}
