// Stand-in for kotlin.jvm.functions.Function2 under its renamed name: a callback with two arguments.
package unnamed;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
