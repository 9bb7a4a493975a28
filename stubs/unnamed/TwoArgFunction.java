// Stand-in for kotlin.jvm.functions.Function2 under a renamed name: a suspend block's (receiver, continuation) call.
package unnamed;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
