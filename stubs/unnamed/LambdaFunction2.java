// Stand-in for kotlin.jvm.functions.Function2 under a renamed name.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface LambdaFunction2 extends Function2<Object, Object, Object> {
}
