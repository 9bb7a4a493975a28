// Stand-in for kotlin.jvm.functions.Function1 under its renamed name: a callback with one argument.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Evaluator extends Function1<Object, Object> {
}
